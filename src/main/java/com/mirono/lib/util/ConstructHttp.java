/*
 * Sends an HTTP GET and returns true only when the server answers 200. On success it appends the
 * body to the caller's buffer. Timeouts are given in seconds, and any exception is printed and
 * gives false.
 */
package com.mirono.lib.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ConstructHttp {

	public boolean connectServer(String url, StringBuffer httpMessage,
			int timeOut, int readTimeOut) {

		boolean success = false;
		try {
			URL httpUrl = new URL(url);
			URLConnection connection = httpUrl.openConnection();

			// Seconds become milliseconds here. A value of 0 means no timeout for URLConnection.
			connection.setConnectTimeout(timeOut * 1000);
			connection.setReadTimeout(readTimeOut * 1000);

			// A URL that is not HTTP makes this cast throw, which the catch below turns into
			// false.
			if (((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream urlStream = connection.getInputStream();
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(urlStream));
				String sCurrentLine;
				while ((sCurrentLine = bufferedReader.readLine()) != null) {
					// readLine drops line terminators, so a body of "a\nb" is appended as "ab".
					httpMessage.append(sCurrentLine);

				}
				bufferedReader.close();

				success = true;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return success;
	}
}

package com.mirono.lib.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * Timeouts here are given in seconds and converted to milliseconds.
 */
public class NetUtil {

	/**
	 * 建立Http连接
	 * 
	 * @param url
	 * @param httpMessage
	 *            服务器返回内容
	 * @param timeOut
	 *            连接超时
	 * @param readTimeOut
	 *            读超时
	 * @return boolean
	 */
	public static boolean connectServer(String url, StringBuffer httpMessage,
			int timeOut, int readTimeOut) {
		boolean success = false;
		try {
			URL httpUrl = new URL(url);

			URLConnection connection = httpUrl.openConnection();
			connection.setConnectTimeout(timeOut * 1000);
			connection.setReadTimeout(readTimeOut * 1000);

			if (((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream urlStream = connection.getInputStream();
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(urlStream));
				String sCurrentLine;
				while ((sCurrentLine = bufferedReader.readLine()) != null) {
					httpMessage.append(sCurrentLine);

				}

				success = true;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return success;

	}

	// GET请求，返回响应内容，失败时返回null
	public static String get(String actionUrl, int timeOut, int readTimeOut) {
		String result = null;
		try {
			HttpClient mHttpClient = new DefaultHttpClient();

			mHttpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, timeOut * 1000);
			mHttpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, readTimeOut * 1000);
			HttpGet mHttpGet = new HttpGet(actionUrl);
			URL httpUrl = new URL(actionUrl);

			URLConnection connection = httpUrl.openConnection();
			connection.setConnectTimeout(timeOut * 1000);
			connection.setReadTimeout(readTimeOut * 1000);

			// Only the HttpClient request is executed; its timeouts come from the parameters set
			// above.
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);

			if (mHttpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				// StatusCode返回的是200也就是连接成功的时候执行以下语句。
				result = EntityUtils.toString(mHttpResponse.getEntity());

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}
}

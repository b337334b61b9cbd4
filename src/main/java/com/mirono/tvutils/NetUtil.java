/*
 * Static network helpers. connectServer sends a GET through URLConnection and collects the body
 * line by line. get and doPost use Apache HttpClient, and each call builds its own client and
 * shuts it down after the request. isNetWorkAvailable asks the connectivity service and falls back
 * to scanning local interfaces. Each helper catches its exceptions and reports failure as false or
 * null instead of throwing.
 */
package com.mirono.tvutils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

	/**
	 * Timeouts are given in seconds and multiplied by 1000 where they are used: 5 s to connect and
	 * 10 s to read.
	 */
	private static final int TIME_OUT = 5;

	private static final int READ_TIME_OUT = 10;

	/**
	 * Same as the four-argument form, using the default timeouts of 5 s and 10 s.
	 */
	public static boolean connectServer(String url, StringBuffer httpMessage) {
		return connectServer(url, httpMessage, TIME_OUT, READ_TIME_OUT);
	}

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
			// A value of 0 gives URLConnection no time limit.
			connection.setConnectTimeout(timeOut * 1000);
			connection.setReadTimeout(readTimeOut * 1000);

			// Only 200 counts as success. Any other status leaves the buffer untouched and returns
			// false. A URL that is not HTTP fails the cast and is caught.
			if (((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream urlStream = connection.getInputStream();
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(urlStream));
				String sCurrentLine;
				while ((sCurrentLine = bufferedReader.readLine()) != null) {
					// Line terminators are dropped, so a body of "a\nb" is appended as "ab".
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

			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);

			if (mHttpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				// StatusCode返回的是200也就是连接成功的时候执行以下语句。
				result = EntityUtils.toString(mHttpResponse.getEntity());

			}
			// Each call builds a new client, so shutting it down here frees that client's
			// connections.
			mHttpClient.getConnectionManager().shutdown();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	// POST请求，body为请求内容，响应内容追加到httpMessage
	public static boolean doPost(String url, String body,
			StringBuffer httpMessage) {
		boolean success = false;
		try {
			HttpClient mHttpClient = new DefaultHttpClient();
			mHttpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT * 1000);
			mHttpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, READ_TIME_OUT * 1000);
			HttpPost mHttpPost = new HttpPost(url);
			// The body is encoded as UTF-8, and the reply below is decoded as UTF-8 when it
			// declares no charset.
			mHttpPost.setEntity(new StringEntity(body, "UTF-8"));
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);
			if (mHttpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				httpMessage.append(EntityUtils.toString(
						mHttpResponse.getEntity(), "UTF-8"));
				// Any status other than 200 returns false and leaves httpMessage as it was.
				success = true;
			}
			mHttpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	// 判断网络是否可用；无权读取网络状态时查看本机网卡
	public static boolean isNetWorkAvailable(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// If the service answers, its result is final. No active network returns false without
			// scanning the interfaces.
			return info != null && info.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface
					.getNetworkInterfaces())) {
				// An interface that is up and not loopback counts as available even if it has no
				// route out. Any exception during the scan ends in false.
				if (ni.isUp() && !ni.isLoopback()) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}

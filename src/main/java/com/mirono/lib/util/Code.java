/*
 * Fetches account data in a chain of HTTP requests. The user record comes from a local service on
 * port 8080. Its portal, uid, oemid and hid build the request for the URL list. The URL list's
 * account URL then gets the product query. bindTelAndUID retries the URL list and then sends a
 * phone number to the update-tel URL. Nothing is cached, so every call repeats the whole chain,
 * and any failed step yields null.
 */
package com.mirono.lib.util;

import com.mirono.epg.corelib.model.account.Product;
import android.util.Log;

import com.mirono.epg.corelib.model.auth.UrlList;
import com.mirono.epg.corelib.model.auth.User;
import com.mirono.tvutils.DeviceUtil;
import com.mirono.tvutils.NetUtil;

import java.util.Calendar;
import java.util.List;

public class Code {

	/**
	 * 获取UserInfo信息
	 * 
	 * @return User
	 */
	private User getUserInfo() {

		StringBuffer buffer = new StringBuffer();
		User user;
		if (NetUtil.connectServer("http://127.0.0.1:8080/user", buffer, 1,
				3)) {

			String httpMessage = buffer.toString();
			UserParser userParser = new UserParser(httpMessage);
			userParser.parser();

			user = userParser.getUser();
			// A status of "1" is treated as no usable user, so callers get the same null as for a
			// failed request.
			if (user.getStatus().equals("1")) {
				user = null;
			}
		} else {
			user = null;
		}

		return user;
	}

	/**
	 * 获取UrlListInfo信息
	 * 
	 * @return UrlList
	 */
	public UrlList getUrlListInfo() {
		UrlList list = null;
		User user = getUserInfo();
		if (user != null) {
			String portal = user.getPortal();
			String uid = user.getUid();
			String oemid = user.getOemid();
			String hid = user.getHid();

			// Values are appended as given, with no encoding. Portal "p", uid "u", oemid "o" and
			// hid "h" give "p?uid=u&oemid=o&hid=h".
			portal += "?uid=" + uid + "&oemid=" + oemid + "&hid=" + hid;

			StringBuffer buffer = new StringBuffer();
			if (NetUtil.connectServer(portal, buffer, 1, 3)) {
				String httpMessage = buffer.toString();
				UrlListParser urlListParser = new UrlListParser(httpMessage);
				urlListParser.parser();

				list = urlListParser.getUrlList();
			}
		}
		return list;
	}

	/**
	 * 获取Product信息
	 * 
	 * @param mid
	 * @param sid
	 * @param fid
	 * @param mtype
	 * @return List<Product>
	 */
	public List<Product> getFilmProduct(String mid, String sid, String fid,
			String mtype) {
		List<Product> list;
		StringBuffer buffer = new StringBuffer();
		String url = getFilmProductUrl(mid, sid, fid, mtype);

		if (url != null) {
			// Uses a 2 s connect timeout and a 2 s read timeout. A failed request gives null
			// rather than an empty list.
			if (NetUtil.connectServer(url, buffer, 2, 2)) {
				String httpMessage = buffer.toString();
				ProductParser parser = new ProductParser(httpMessage);
				parser.parser();

				list = parser.getList();
			} else {
				list = null;
			}
		} else {
			list = null;
		}

		return list;
	}

	/**
	 * 获取订购产品的路径
	 * 
	 * @param mid
	 * @param sid
	 * @param fid
	 * @param mtype
	 * @return String
	 */
	private String getFilmProductUrl(String mid, String sid, String fid,
			String mtype) {

		String url = null;
		UrlList urlList = getUrlListInfo();
		if (urlList != null) {
			// Every parameter starts with '&', so the account URL must already carry a query
			// string. datetime is the current epoch time in milliseconds.
			url = urlList.getAccount() + "&responseformat=xml" + "&datetime="
					+ System.currentTimeMillis() + "&sequenceno="
					+ getSequenceNo() + "&action=product" + "&mid=" + mid
					+ "&sid=" + sid + "&fid=" + fid + "&mtype=" + mtype;
		}

		return url;
	}
	
	
	public void bindTelAndUID(String tel) {
		UrlList list=null;
		// Up to 30 attempts with a 500 ms sleep between them. That is about 15 s of waiting, plus
		// the time of the two requests inside each attempt.
		int connectTimes=30;
		int i=0;
		// retry until the url list is available or the attempts run out
		while(i<connectTimes) {
			try {
				try {
					 list=getUrlListInfo();
				} catch (Exception e) {}
				if(list!=null) {
					System.out.println("dddddddddddddd");
					break;
				}
				Thread.sleep(500);
				i++;
			} catch (Exception e) {
				e.printStackTrace();
				i++;
			}
		}
		// If no URL list arrived, the method returns without sending anything and without telling
		// the caller.
		if (list == null)
			return;
		StringBuffer urlBuffer = new StringBuffer(list.getObbetiaUpdateTel());
		urlBuffer.append("&mobile=" + tel);
		urlBuffer.append("&token=FREECHECK");
		urlBuffer.append("&time=" +System.currentTimeMillis());
		urlBuffer.append("&ip=" + DeviceUtil.getLocalIpAddress());

		StringBuffer responseBuffer = new StringBuffer();
		Log.i("ccapi", urlBuffer.toString());
		// The response is read into a buffer that nothing uses, so the caller learns nothing about
		// the result.
		NetUtil.connectServer(urlBuffer.toString(), responseBuffer, 2, 2);
	}
	
	/**
	 * 获取SequnceNo
	 * 
	 * @return String
	 */
	private String getSequenceNo() {
		long time = System.currentTimeMillis();
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
		int mYear = mCalendar.get(Calendar.YEAR);
		int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int mMinutes = mCalendar.get(Calendar.MINUTE);
		int mSeconds = mCalendar.get(Calendar.SECOND);
		int mMiliSeconds = mCalendar.get(Calendar.MILLISECOND);
		// The fields after the underscore are year, hour, minute, second and millisecond, with no
		// month or day. Hour 9, minute 5, second 3 and millisecond 42 become "0905030000042" after
		// the four-column year.
		return String.format("%s_%4d%02d%02d%02d%07d", "10000101", mYear,
				mHour, mMinutes, mSeconds, mMiliSeconds);
	}

}

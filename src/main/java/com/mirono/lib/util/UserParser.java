/*
 * Builds a User from an XML reply string by streaming it with a namespace-aware pull parser.
 * Supply the text through the constructor or setHttpMessage, call parser(), then read getUser;
 * before the first parser() call getUser returns null. Failures are printed and swallowed, so user
 * may keep an earlier value or be only partly filled.
 */
package com.mirono.lib.util;

import java.io.StringReader;

import com.mirono.epg.corelib.model.auth.User;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UserParser {

	private String httpMessage;
	/**
	 * Replaced by a fresh User at each START_DOCUMENT, so every parse starts from empty fields.
	 */
	private User user;

	public UserParser(String httpMessage) {
		super();
		this.httpMessage = httpMessage;
	}
	
	public String getHttpMessage() {
		return httpMessage;
	}

	public void setHttpMessage(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public  void parser() {
		XmlPullParser xpp;
		try {

			//一旦变量设置好了，就要实例化XmlPullParserFactory(解析工厂)
			//使用静态方法newInstance()来得到一个XmlPullParserFactory类的对象
			XmlPullParserFactory xppFactory = XmlPullParserFactory.newInstance();
			//是否支持XML的命名空间
			xppFactory.setNamespaceAware(true);
			//获取解析实例的对象
			xpp = xppFactory.newPullParser();
			xpp.setInput(new StringReader(this.httpMessage));
			//取得当前事件的类型
			int eventType = xpp.getEventType();
			// Name of the most recently opened element; TEXT events are matched against it.
			String tag = "";
			//事件类型不等于结尾文档时继续循环
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT comes first, so user exists before any TEXT event reaches a
					// setter.
					user = new User();
					break;
				case XmlPullParser.START_TAG:
					tag = xpp.getName();// 获取标签的名称
					break;
				case XmlPullParser.END_TAG:
					tag = "";
					break;
				case XmlPullParser.TEXT:
					// END_TAG clears tag, so text between elements goes to no field.
					if (!"user".equals(tag)) {
						if ("status".equals(tag)) {
							user.setStatus(xpp.getText());
						} else if ("uid".equals(tag)) {
							user.setUid(xpp.getText());
						} else if ("hid".equals(tag)) {
							user.setHid(xpp.getText());
						} else if ("oemid".equals(tag)) {
							user.setOemid(xpp.getText());
						} else if ("sid".equals(tag)) {
							user.setSid(xpp.getText());
						} else if ("portal".equals(tag)) {
							user.setPortal(xpp.getText());
						}
					}
					break;
				default:
					break;
				}
				//完成了一项事件就要跳到下一项继续解析
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

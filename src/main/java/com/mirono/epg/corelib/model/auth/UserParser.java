/*
 * Fills a User from the text of known elements in an authorization reply. It keeps only the latest
 * start-tag name and assigns the next text event to the matching field. The setters let a caller
 * swap in a new message or a prepared User, but parser() replaces the User with a fresh one when
 * it reaches the start of the document.
 */
package com.mirono.epg.corelib.model.auth;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 授权接口返回的xml文档解析器。 用以创建User模型
 * 
 */
public class UserParser {
	private String httpMessage;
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

	public void parser() {
		try {

			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));
			int eventCode = xpp.getEventType();
			String tmpTag = "";
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					user = new User();
					break;
				case XmlPullParser.END_TAG:
					tmpTag = "";
					break;
				case XmlPullParser.START_TAG:
					tmpTag = xpp.getName();
					break;
				case XmlPullParser.TEXT:
					// Text directly inside the user element is skipped. This break leaves only the
					// switch, and the loop then advances as usual.
					if ("user".equals(tmpTag)) {
						break;
					} else if ("status".equals(tmpTag)) {
						user.setStatus(xpp.getText());
					} else if ("uid".equals(tmpTag)) {
						user.setUid(xpp.getText());
					} else if ("hid".equals(tmpTag)) {
						user.setHid(xpp.getText());
					}else if ("oemid".equals(tmpTag)) {
						user.setOemid(xpp.getText());
					}else if ("sid".equals(tmpTag)) {
						user.setSid(xpp.getText());
					}
					else if ("portal".equals(tmpTag)) {
						user.setPortal(xpp.getText());
					}
					break;
				}
				eventCode = xpp.next();
			}
		} catch (XmlPullParserException e) {
			// Both catches only print the error. The caller then sees a User holding the fields
			// set before the failure, or the earlier user if the parse failed before the document
			// start.
			e.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}

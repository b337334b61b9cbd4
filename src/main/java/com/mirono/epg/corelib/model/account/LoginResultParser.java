/*
 * Copies the text of known elements of the answer into one LoginResult; the last start tag names the field.
 */
package com.mirono.epg.corelib.model.account;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class LoginResultParser {

	private String httpMessage;
	private LoginResult result = null;

	public LoginResultParser(String httpMessage) {
		super();
		this.httpMessage = httpMessage;
	}

	/**
	 * Null if parser() was not called or failed before the document start.
	 */
	public LoginResult getLoginResult() {
		return result;
	}

	public void parser() {
		try {
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			// With namespaces on, getName yields local names, so only the local part of a tag is
			// compared.
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));
			int eventCode = xpp.getEventType();
			String tmpTag = "";
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				// The first loop pass sees START_DOCUMENT, creating the result before any field is
				// set.
				case XmlPullParser.START_DOCUMENT:
					result = new LoginResult();
					break;
				case XmlPullParser.START_TAG:
					tmpTag = xpp.getName();
					break;
				// Text is routed by the most recent start tag; only status, resultdesc and
				// authcode are kept, other elements are passed over.
				case XmlPullParser.TEXT:
					if ("status".equals(tmpTag)) {
						result.setStatus(xpp.getText());
					} else if ("resultdesc".equals(tmpTag)) {
						result.setResultdesc(xpp.getText());
					} else if ("authcode".equals(tmpTag)) {
						result.setAuthcode(xpp.getText());
					}
					break;
				}
				eventCode = xpp.next();
			}
		} catch (Exception e) {
			// Failures are only printed; the caller gets a null or partly filled LoginResult.
			e.printStackTrace();
		}
	}
}

/*
 * Copies the text of known elements of the answer into one MessageInfoResult; the last start tag names the field.
 */
package com.mirono.epg.corelib.model.account;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MessageInfoResultParser {

	private String httpMessage;
	private MessageInfoResult result = null;

	public MessageInfoResultParser(String httpMessage) {
		super();
		this.httpMessage = httpMessage;
	}

	/**
	 * Null before parser() runs, or when parsing fails before the document start.
	 */
	public MessageInfoResult getResult() {
		return result;
	}

	public void parser() {
		try {
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			// Namespace-aware mode gives local names from getName, so prefixed tags still match.
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));
			int eventCode = xpp.getEventType();
			String tmpTag = "";
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				// Created on the first event after setInput, ahead of any text.
				case XmlPullParser.START_DOCUMENT:
					result = new MessageInfoResult();
					break;
				case XmlPullParser.START_TAG:
					tmpTag = xpp.getName();
					break;
				case XmlPullParser.TEXT:
					if ("status".equals(tmpTag)) {
						result.setStatus(xpp.getText());
					} else if ("resultdesc".equals(tmpTag)) {
						result.setResultdesc(xpp.getText());
					} else if ("content".equals(tmpTag)) {
						result.setMessage(xpp.getText());
					}
					break;
				}
				eventCode = xpp.next();
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed; check the result for null or missing fields.
			e.printStackTrace();
		}
	}
}

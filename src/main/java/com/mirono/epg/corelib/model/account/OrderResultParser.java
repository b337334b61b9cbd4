/*
 * Copies the status and description of an order answer into one OrderResult.
 */
package com.mirono.epg.corelib.model.account;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class OrderResultParser {

	private String httpMessage;
	private OrderResult orderResult = null;

	public OrderResultParser(String httpMessage) {
		super();
		this.httpMessage = httpMessage;
	}

	/**
	 * Despite its name, returns the OrderResult; null before parser() runs or if it fails early.
	 */
	public OrderResult getOrderInfo() {
		return orderResult;
	}

	public void parser() {
		try {
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			// Namespace-aware mode makes getName return local names for matching.
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));
			int eventCode = xpp.getEventType();
			String tmpTag = "";
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				// The first event after setInput, so the result exists before any text is stored.
				case XmlPullParser.START_DOCUMENT:
					orderResult = new OrderResult();
					break;
				case XmlPullParser.START_TAG:
					tmpTag = xpp.getName();
					break;
				case XmlPullParser.TEXT:
					if ("status".equals(tmpTag)) {
						orderResult.setStatus(xpp.getText());
					} else if ("resultdesc".equals(tmpTag)) {
						orderResult.setResultDesc(xpp.getText());
					}
					break;
				}
				eventCode = xpp.next();
			}
		} catch (Exception e) {
			// Errors are printed and swallowed, leaving whatever was set before them.
			e.printStackTrace();
		}
	}
}

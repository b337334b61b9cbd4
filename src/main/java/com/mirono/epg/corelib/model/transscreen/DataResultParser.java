/*
 * Reads a reply into a DataResult: the resultCode attribute of the DataResult element and the text
 * of ResultText. Unlike the play parsers, tag and attribute names here match case-sensitively.
 * Call parser() once before getDataResult(). The object is created at START_DOCUMENT, and on a
 * parse error the exception is printed and whatever was read is kept.
 */
package com.mirono.epg.corelib.model.transscreen;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class DataResultParser {

	private DataResult info;
	private String httpMessage;

	public DataResultParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public DataResult getDataResult() {
		return info;
	}

	public void parser() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(httpMessage));
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:

					String tagName = xpp.getName();

					if ("DataResult".equals(tagName)) {
						// Walks every attribute, so resultCode is found in any position and the
						// other attributes are ignored.
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {

							if ("resultCode".equals(xpp.getAttributeName(i))) {
								info.setResultCode(xpp.getAttributeValue(i));
							}

						}
					}
					if ("ResultText".equals(tagName)) {
						info.setResultText(xpp.nextText());
					}

					break;
				case XmlPullParser.START_DOCUMENT:
					info = new DataResult();
					break;
				case XmlPullParser.END_TAG:

					break;

				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Reads a reply into a PlayUrl that holds only status and return_url, matched case-insensitively
 * wherever those tags appear. Call parser() before getPlayUrl(). The PlayUrl is made at
 * START_DOCUMENT, so it is null until parsing starts. On a parse error the exception is printed
 * and the partly filled object is kept.
 */
package com.mirono.epg.corelib.model.play;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PlayUrlParser {

	private String httpMessage = null;
	private PlayUrl url = null;

	public PlayUrlParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public PlayUrl getPlayUrl() {
		return url;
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

					if ("status".equalsIgnoreCase(tagName)) {
						String status = xpp.nextText();
						url.setStatus(status);
					}
					if ("return_url".equalsIgnoreCase(tagName)) {
						String returnUrl = xpp.nextText();
						url.setReturn_url(returnUrl);
					}

					break;
				case XmlPullParser.START_DOCUMENT:
					// The pull parser reports START_DOCUMENT first, so this runs before any tag is
					// seen.
					url = new PlayUrl();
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

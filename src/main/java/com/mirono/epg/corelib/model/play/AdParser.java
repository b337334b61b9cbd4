/*
 * Reads a play-authorization reply into an Ad: status, resultdesc, pid, priview, etime (the
 * preview time) and delaydeduct, matched case-insensitively wherever those tags appear. Call
 * parser() before getAd(). The Ad is made at START_DOCUMENT; on a parse error the exception is
 * printed and the partly filled object is kept.
 */
package com.mirono.epg.corelib.model.play;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AdParser {

	private String httpMessage = null;
	private Ad ad = null;

	public AdParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public Ad getAd() {
		return ad;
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
						ad.setStatus(xpp.nextText());
					} else if ("resultdesc".equalsIgnoreCase(tagName)) {
						ad.setResultdesc(xpp.nextText());
					} else if ("pid".equalsIgnoreCase(tagName)) {
						ad.setPid(xpp.nextText());
					} else if ("priview".equalsIgnoreCase(tagName)) {
						ad.setPriview(xpp.nextText());
					} else if ("etime".equalsIgnoreCase(tagName)) {
						ad.setPriviewTime(xpp.nextText());
					} else if ("delaydeduct".equalsIgnoreCase(tagName)) {
						ad.setDelayDeduct(xpp.nextText());
					}

					break;
				case XmlPullParser.START_DOCUMENT:
					ad = new Ad();
					break;
				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

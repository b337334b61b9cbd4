package com.brivirel;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads a live play-authorization reply: its status, resultdesc and play_url. Other tags are
 * skipped; exceptions reach the caller.
 */
public class ParseLiveXml {

	public FilemInfo parse(InputStream xml) throws Exception {
		String status = null, resultdesc = null, playUrl = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(xml, "UTF-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if ("status".equals(parser.getName())) {
					status = parser.nextText();
				} else if ("resultdesc".equals(parser.getName())) {
					resultdesc = parser.nextText();
				} else if ("play_url".equals(parser.getName())) {
					playUrl = parser.nextText();
				}
			}
			eventType = parser.next();
		}
		return new FilemInfo(status, resultdesc, playUrl);
	}
}

/*
 * Turns the XML reply of the free-time check into a PlayCheckInfo: construct with the reply text,
 * call parser() once, then read getInfo(). The object is created on the START_DOCUMENT event. Each
 * status, viewed, endtime, order or pid tag anywhere in the document sets its field from the tag's
 * text. Tag names match case-insensitively, and a later duplicate overwrites an earlier one.
 */
package com.mirono.epg.corelib.model.play;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PlayCheckInfoParser {

	private PlayCheckInfo info = null;
	private String httpMessage = "";

	public PlayCheckInfoParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public PlayCheckInfo getInfo() {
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

					if ("status".equalsIgnoreCase(tagName)) {
						String status = xpp.nextText();
						info.setStatus(status);
					}
					if ("viewed".equalsIgnoreCase(tagName)) {
						String viewed = xpp.nextText();
						info.setViewed(viewed);
					}
					if ("endtime".equalsIgnoreCase(tagName)) {
						String endtime = xpp.nextText();
						info.setEndtime(endtime);
					}
					if ("order".equalsIgnoreCase(tagName)) {
						String order = xpp.nextText();
						info.setOrder(order);
					}
					if ("pid".equalsIgnoreCase(tagName)) {
						String pid = xpp.nextText();
						info.setPid(pid);
					}

					break;
				case XmlPullParser.START_DOCUMENT:
					info = new PlayCheckInfo();
					break;
				case XmlPullParser.END_TAG:

					break;

				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
			// Any setup or parse error is printed and then dropped. getInfo then returns whatever
			// was read so far, or null if the error came before parsing started.
			e.printStackTrace();
		}
	}
}

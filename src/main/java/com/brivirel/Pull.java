/*
 * Reads an XML response stream as UTF-8 into a new FilemInfo, copying the text of status,
 * play_url, orderid, resultdesc, priview, etime and adinfo elements. Tag names match exactly, and
 * response, like any other tag, is passed over. Parser errors are not caught here and reach the
 * caller.
 */
package com.brivirel;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class Pull {

	public  FilemInfo parse(InputStream xml) throws Exception {

		FilemInfo film = new FilemInfo();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(xml, "UTF-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			
			case XmlPullParser.START_TAG:
				if (parser.getName().equals("response")) {
					
					

				} else if (parser.getName().equals("status")) {
					// next() moves onto the event after the start tag, whose text is stored; the
					// loop's own next() then moves one event further.
					eventType = parser.next();
					film.setStates(parser.getText());
				} else if ((parser.getName()).equals("play_url")) {
					eventType = parser.next();
					film.setPlay_url(parser.getText());
							

				} else if ((parser.getName()).equals("orderid")) {
					eventType = parser.next();
					film.setOrderId(parser.getText());

				}

				else if ((parser.getName()).equals("resultdesc")) {
					eventType = parser.next();
					film.setResultdese(parser.getText());

				}
				else if ("priview".equals(parser.getName())) {
					eventType = parser.next();
					film.setPriview(parser.getText());

				}
				else if ("etime".equals(parser.getName())) {
					// nextText reads the whole element text; an empty or null result becomes "0"
					// so priviewTime always holds a number string when etime appears.
					String time = parser.nextText();
					if (time == null || "".equals(time)) {
						time = "0";
					}
					film.setPriviewTime(time);
				}
				else if ("adinfo".equals(parser.getName())) {
					eventType = parser.next();
					film.setAdinfo(parser.getText());

				}

				break;
			
			

			}

			eventType = parser.next();
		}
		return film;
	}

}

package com.brivirel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that copies the status, resultdesc and play_url of a play reply into the FilemInfo
 * it is given. Text split over several events is joined.
 */
public class MyHandler extends DefaultHandler {

	private FilemInfo info;
	private String tag;
	private StringBuilder text = new StringBuilder();

	public MyHandler(FilemInfo info) {
		this.info = info;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		tag = localName.length() > 0 ? localName : qName;
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("status".equals(tag)) {
			info.setStates(text.toString());
		} else if ("resultdesc".equals(tag)) {
			info.setResultdese(text.toString());
		} else if ("play_url".equals(tag)) {
			info.setPlay_url(text.toString());
		}
		tag = null;
	}
}

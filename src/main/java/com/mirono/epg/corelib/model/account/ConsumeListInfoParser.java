/*
 * Reads the order-history answer: one ConsumeInfo per consumelist element.
 */
package com.mirono.epg.corelib.model.account;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConsumeListInfoParser {

	private String httpMessage;
	/**
	 * Null until START_DOCUMENT is reached; the list inside it is the same object records points
	 * to.
	 */
	private ConsumeListInfo consumeListInfo = null;

	public ConsumeListInfoParser(String httpMessage) {
		super();
		this.httpMessage = httpMessage;
	}

	public ConsumeListInfo getConsumeListInfo() {
		return consumeListInfo;
	}

	public void parser() {
		try {
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));
			int eventCode = xpp.getEventType();
			String tmpTag = "";
			// The record being filled; inRecord tells whether text belongs to it or to the
			// top-level fields.
			ConsumeInfo record = null;
			List<ConsumeInfo> records = null;
			boolean inRecord = false;
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					// The list is attached before it is filled, so each later records.add shows up
					// in consumeListInfo without a second set call.
					consumeListInfo = new ConsumeListInfo();
					records = new ArrayList<ConsumeInfo>();
					consumeListInfo.setConsumelist(records);
					break;
				case XmlPullParser.END_TAG:
					// The end tag's own name is checked here, not tmpTag, which only start tags
					// change.
					if ("consumelist".equals(xpp.getName())) {
						inRecord = false;
						// For example, two consumelist elements each holding createtime, name and
						// money give two ConsumeInfo entries, in document order.
						records.add(record);
					}
					break;
				case XmlPullParser.START_TAG:
					tmpTag = xpp.getName();
					if ("consumelist".equals(tmpTag)) {
						inRecord = true;
						record = new ConsumeInfo();
					}
					break;
				case XmlPullParser.TEXT:
					// Outside a record only status and resultdesc are taken; inside one, a name
					// element goes to the record, never to the top level.
					if (!inRecord) {
						if ("status".equals(tmpTag)) {
							consumeListInfo.setStatus(xpp.getText());
						} else if ("resultdesc".equals(tmpTag)) {
							consumeListInfo.setResultdesc(xpp.getText());
						}
					} else {
						if ("createtime".equals(tmpTag)) {
							record.setCreatetime(xpp.getText());
						} else if ("name".equals(tmpTag)) {
							record.setName(xpp.getText());
						} else if ("money".equals(tmpTag)) {
							record.setMoney(xpp.getText());
						}
					}
					break;
				}
				eventCode = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Reads the ordered-packages answer: user fields at the top, one OrderInfo per orderlist element.
 */
package com.mirono.epg.corelib.model.account;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class OrderListInfoParser {

	private String httpMessage;
	/**
	 * Null until START_DOCUMENT; afterwards its order list is the same object that records points
	 * to.
	 */
	private OrderListInfo orderListInfo = null;

	public OrderListInfoParser(String httpMessage) {
		super();
		this.httpMessage = httpMessage;
	}

	public OrderListInfo getOrderListInfo() {
		return orderListInfo;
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
			// The entry being filled; inRecord decides whether text goes to it or to the top-level
			// fields.
			OrderInfo record = null;
			List<OrderInfo> records = null;
			boolean inRecord = false;
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					orderListInfo = new OrderListInfo();
					records = new ArrayList<OrderInfo>();
					// Attached before filling, so each later records.add appears in orderListInfo
					// directly.
					orderListInfo.setOrderList(records);
					break;
				case XmlPullParser.END_TAG:
					// Compares the end tag's own name, because tmpTag only changes on start tags.
					if ("orderlist".equals(xpp.getName())) {
						inRecord = false;
						// For example, two orderlist elements, each with pid and productname, give
						// two OrderInfo entries in document order.
						records.add(record);
					}
					break;
				case XmlPullParser.START_TAG:
					tmpTag = xpp.getName();
					if ("orderlist".equals(tmpTag)) {
						inRecord = true;
						record = new OrderInfo();
					}
					break;
				case XmlPullParser.TEXT:
					// Outside an entry only status, resultdesc, uid and hid are taken; inside one,
					// only pid and productname.
					if (!inRecord) {
						if ("status".equals(tmpTag)) {
							orderListInfo.setStatus(xpp.getText());
						} else if ("resultdesc".equals(tmpTag)) {
							orderListInfo.setResultdesc(xpp.getText());
						} else if ("uid".equals(tmpTag)) {
							orderListInfo.setUid(xpp.getText());
						} else if ("hid".equals(tmpTag)) {
							orderListInfo.setHid(xpp.getText());
						}
					} else {
						if ("pid".equals(tmpTag)) {
							record.setPid(xpp.getText());
						} else if ("productname".equals(tmpTag)) {
							// The productname element feeds OrderInfo.name.
							record.setName(xpp.getText());
						}
					}
					break;
				}
				eventCode = xpp.next();
			}
		} catch (Exception e) {
			// Failures are printed only; the caller sees a null or partly filled OrderListInfo.
			e.printStackTrace();
		}
	}
}

/*
 * Copies the text of known elements in a recharge reply into one RechargeResult. Only the name of
 * the most recent start tag is tracked, so nesting is ignored, and a name that appears twice keeps
 * its last text. Call parser() before getResult(), which stays null until parsing starts. Errors
 * are printed and end the parse.
 */
package com.mirono.epg.corelib.model.account;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RechargeResultParser {

	private String httpMessage;
	private RechargeResult recharge = null;

	public RechargeResultParser(String httpMessage) {
		super();
		this.httpMessage = httpMessage;
	}

	public RechargeResult getResult() {
		return recharge;
	}

	public void parser() {
		try {
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));
			int eventCode = xpp.getEventType();
			// Empty until the first start tag, so text before any element matches no field.
			String tmpTag = "";
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					recharge = new RechargeResult();
					break;
				case XmlPullParser.END_TAG:
					break;
				case XmlPullParser.START_TAG:
					tmpTag = xpp.getName();
					break;
				case XmlPullParser.TEXT:
					if ("respsequenceno".equals(tmpTag)) {
						recharge.setRespsequenceno(xpp.getText());
					} else if ("status".equals(tmpTag)) {
						recharge.setStatus(xpp.getText());
					} else if ("resultdesc".equals(tmpTag)) {
						recharge.setResultdesc(xpp.getText());
					} else if ("uid".equals(tmpTag)) {
						recharge.setUid(xpp.getText());
					} else if ("cardno".equals(tmpTag)) {
						recharge.setCardno(xpp.getText());
					} else if ("money".equals(tmpTag)) {
						recharge.setMoney(xpp.getText());
					} else if ("balance".equals(tmpTag)) {
						recharge.setBalance(xpp.getText());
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

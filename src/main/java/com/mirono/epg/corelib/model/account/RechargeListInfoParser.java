/*
 * Reads a recharge-history XML response into one RechargeListInfo, which holds account-level
 * fields plus a list of RechargeInfo records. A single pull loop tracks the name of the last start
 * tag and a flag for being inside a rechargelist element. Text events go to the current record or
 * to the summary according to that flag. parser() must run before getRechargeListInfo(), which is
 * null until then, and any error is printed, leaving whatever was filled so far.
 */
package com.mirono.epg.corelib.model.account;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RechargeListInfoParser {

	private String httpMessage;
	private RechargeListInfo rechargeListInfo = null;

	public RechargeListInfoParser(String httpMessage) {
		super();
		this.httpMessage = httpMessage;
	}

	public RechargeListInfo getRechargeListInfo() {
		return rechargeListInfo;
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
			// The record currently being filled. It is replaced at each rechargelist start tag and
			// added to the list at the matching end tag.
			RechargeInfo recharge = null;
			List<RechargeInfo> rechargeList = null;
			// True between a rechargelist start tag and its end tag. It decides whether tags such
			// as status and uid, which appear at both levels, go to the record or to the summary.
			boolean isrechargelist = false;
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					rechargeListInfo = new RechargeListInfo();
					rechargeList = new ArrayList<RechargeInfo>();
					break;
				case XmlPullParser.END_TAG:
					// Closing a rechargelist adds its record to the list. The list is attached to
					// the result only when the response end tag is seen, so input without a
					// response element leaves the summary with no list set.
					if ("rechargelist".equals(xpp.getName())) {
						isrechargelist = false;
						rechargeList.add(recharge);
					} else if ("response".equals(xpp.getName())) {
						rechargeListInfo.setRechargelist(rechargeList);
					}
					break;
				case XmlPullParser.START_TAG:
					// Kept for the TEXT events that follow. It is not cleared at end tags, so text
					// after a closing tag is still matched against the last opened tag name.
					tmpTag = xpp.getName();
					if ("rechargelist".equals(xpp.getName())) {
						isrechargelist = true;
						recharge = new RechargeInfo();

						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {
							// Each rechargelist's count attribute overwrites the summary's count,
							// so the value from the last record is the one kept.
							if ("count".equals(xpp.getAttributeName(i))) {
								rechargeListInfo.setCount(xpp
										.getAttributeValue(i));
							}
						}
					}
					break;
				case XmlPullParser.TEXT:
					if (isrechargelist == false) {
						if ("respsequenceno".equals(tmpTag)) {
							rechargeListInfo.setRespsequenceno(xpp.getText());
						} else if ("status".equals(tmpTag)) {
							rechargeListInfo.setStatus(xpp.getText());
						} else if ("resultdesc".equals(tmpTag)) {
							rechargeListInfo.setResultdesc(xpp.getText());
						} else if ("uid".equals(tmpTag)) {
							rechargeListInfo.setUid(xpp.getText());
						} else if ("hid".equals(tmpTag)) {
							rechargeListInfo.setHid(xpp.getText());
						} else if ("spid".equals(tmpTag)) {
							rechargeListInfo.setSpid(xpp.getText());
						} else if ("balance".equals(tmpTag)) {
							rechargeListInfo.setBalance(xpp.getText());
						} else if ("password".equals(tmpTag)) {
							rechargeListInfo.setPassword(xpp.getText());
						} else if ("mobile".equals(tmpTag)) {
							rechargeListInfo.setMobile(xpp.getText());
						}
					} else if (isrechargelist == true) {

						if ("cardno".equals(tmpTag)) {
							recharge.setCardno(xpp.getText());
						} else if ("createtime".equals(tmpTag)) {
							recharge.setCreatetime(xpp.getText());
						} else if ("status".equals(tmpTag)) {
							recharge.setStatus(xpp.getText());
						} else if ("uid".equals(tmpTag)) {
							recharge.setUid(xpp.getText());
						} else if ("natip".equals(tmpTag)) {
							recharge.setNatip(xpp.getText());
						} else if ("money".equals(tmpTag)) {
							recharge.setMoney(xpp.getText());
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

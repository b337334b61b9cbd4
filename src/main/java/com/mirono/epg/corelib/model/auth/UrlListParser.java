/*
 * Builds a UrlList of service addresses from an XML list in which each UrlList element has a Key
 * attribute and holds one address as text. On each such start tag the loop reads the key, steps
 * once to the next event, and stores that text, trimmed, in the field the key selects. Call
 * parser() before getUrlList(), which returns null until then.
 */
package com.mirono.epg.corelib.model.auth;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UrlListParser {
	private String httpMessage;
	private UrlList urlList;

	public UrlListParser(String httpMessage) {
		super();
		this.httpMessage = httpMessage;
	}

	public UrlList getUrlList() {
		return urlList;
	}

	public void parser() {
		try {

			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));
			int eventCode = xpp.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					urlList = new UrlList();
					break;
				case XmlPullParser.START_TAG:
					// The element name is matched ignoring case, but keys are compared exactly, so
					// a key that differs only in case, or one not listed, stores nothing.
					if ("UrlList".equalsIgnoreCase(xpp.getName())) {
						// A null namespace looks the attribute up by name alone. A missing Key
						// gives null, which matches no branch.
						String key = xpp.getAttributeValue(null, "Key");
						// move to the element's text content; an empty element has none, so the
						// event is its end tag and the element sets nothing
						if (xpp.next() != XmlPullParser.TEXT)
							break;
						if ("paylist".equals(key)) {
							urlList.setPayList(xpp.getText().trim());
						} else if ("mirono_recommenended".equals(key)) {
							urlList.setRecommend(xpp.getText().trim());
						} else if ("tv_cs_union".equals(key)) {
							urlList.setUnion(xpp.getText().trim());
						} else if ("tv_cs_topic".equals(key)) {
							urlList.setTopic(xpp.getText().trim());
						} else if ("tv_cs_rank_film".equals(key)) {
							urlList.setRankFilm(xpp.getText().trim());
						} else if ("tv_cs_rank_teleplay".equals(key)) {
							urlList.setRankTeleplay(xpp.getText().trim());
						} else if ("tv_cs_message".equals(key)) {
							urlList.setMessage(xpp.getText().trim());
						} else if ("tv_cs_related".equals(key)) {
							urlList.setRelated(xpp.getText().trim());
						} else if ("tv_cs_searchall".equals(key)) {
							urlList.setSearchAll(xpp.getText().trim());
						} else if ("alert".equals(key)) {
							urlList.setUiHint(xpp.getText().trim());
						} else if ("tv_cs_account".equals(key)) {
							urlList.setAccount(xpp.getText().trim());
						} else if ("tv_cs_product".equals(key)) {
							urlList.setProduct(xpp.getText().trim());
						} else if ("tv_cs_transscreen".equals(key)) {
							urlList.setTransScreen(xpp.getText().trim());
						} else if ("tv_cs_search_channel".equals(key)) {
							urlList.setSearchChannel(xpp.getText().trim());
						} else if ("LoginAuth".equals(key)) {
							urlList.setLoginAuth(xpp.getText().trim());
						} else if ("UpgradeCheck".equals(key)) {
							urlList.setUpgradeCheck(xpp.getText().trim());
						} else if ("mirono_topview".equals(key)) {
							urlList.setTopView(xpp.getText().trim());
						} else if ("agreement".equals(key)) {
							urlList.setOrderAgreement(xpp.getText().trim());
						} else if ("user_register_agreement".equals(key)) {
							urlList.setRegisterAgreement(xpp.getText().trim());
						} else if ("playauth".equals(key)) {
							urlList.setPlayAuth(xpp.getText().trim());
						} else if ("uni_pay".equals(key)) {
							urlList.setUniPay(xpp.getText().trim());
						} else if ("obbetia_register".equals(key)) {
							urlList.setObbetiaRegister(xpp.getText().trim());
						} else if ("obbetia_update_tel".equals(key)) {
							urlList.setObbetiaUpdateTel(xpp.getText().trim());
						}
					}
					break;
				default:
					break;
				}
				// After the extra next() above, this call moves past the text to the end tag (or
				// past an empty element's end tag), which the switch ignores.
				eventCode = xpp.next();
			}
		} catch (Exception exception) {
			// parse errors are silently ignored
		}
	}
}

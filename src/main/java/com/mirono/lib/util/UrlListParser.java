/*
 * Reads an XML list of URL entries into one UrlList. Each UrlList element carries a Key attribute
 * and holds the URL as its text. The text is trimmed and stored through the setter chosen by the
 * key. Element names match ignoring case, but keys must match exactly. Callers run parser() before
 * getUrlList(), which is null until then. Parse errors are swallowed with no log, and the values
 * set so far are kept.
 */
package com.mirono.lib.util;

import java.io.StringReader;

import com.mirono.epg.corelib.model.auth.UrlList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UrlListParser {

	private String httpMessage;

	/**
	 * Created at START_DOCUMENT, so it exists even when the document holds no matching element.
	 */
	private UrlList urlList;

	public UrlListParser(String httpMessage) {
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

			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					urlList = new UrlList();
					break;
				case XmlPullParser.START_TAG:

					if ("UrlList".equalsIgnoreCase(xpp.getName())) {
						// A null namespace means the namespace is not checked. A missing Key gives
						// null, which matches no key below, so that element is skipped.
						String value = xpp.getAttributeValue(null,
								"Key");

						// the url is the text node following the tag; an empty element has none
						// and sets nothing
						if (xpp.next() != XmlPullParser.TEXT)
							break;

						// Keys not listed are ignored; a repeated key overwrites the earlier value.
						if ("paylist".equals(value)) {

							// Each value is trimmed, so text of "  abc \n" is stored as "abc".
							urlList.setPayList(xpp.getText().trim());
						} else if ("mirono_recommenended"
								.equals(value)) {

							urlList.setRecommend(xpp.getText().trim());
						} else if ("tv_cs_union".equals(value)) {

							urlList.setUnion(xpp.getText().trim());

						} else if ("tv_cs_topic".equals(value)) {

							urlList.setTopic(xpp.getText().trim());

						} else if ("tv_cs_rank_film".equals(value)) {

							urlList.setRankFilm(xpp.getText().trim());
						} else if ("tv_cs_rank_teleplay"
								.equals(value)) {

							urlList.setRankTeleplay(xpp.getText().trim());
						} else if ("tv_cs_message".equals(value)) {

							urlList.setMessage(xpp.getText().trim());
						} else if ("tv_cs_related".equals(value)) {

							urlList.setRelated(xpp.getText().trim());

						} else if ("tv_cs_searchall"
								.equals(value)) {

							urlList.setSearchAll(xpp.getText().trim());
						} else if ("alert".equals(value)) {

							urlList.setUiHint(xpp.getText().trim());
						} else if ("tv_cs_account".equals(value)) {

							urlList.setAccount(xpp.getText().trim());
						} else if ("tv_cs_product".equals(value)) {

							urlList.setProduct(xpp.getText().trim());
						} else if ("tv_cs_transscreen"
								.equals(value)) {

							urlList.setTransScreen(xpp.getText().trim());

						} else if ("tv_cs_search_channel"
								.equals(value)) {

							urlList.setSearchChannel(xpp.getText().trim());
						} else if ("LoginAuth".equals(value)) {

							urlList.setLoginAuth(xpp.getText().trim());
						} else if ("UpgradeCheck".equals(value)) {

							urlList.setUpgradeCheck(xpp.getText().trim());
						} else if ("mirono_topview".equals(value)) {

							urlList.setTopView(xpp.getText().trim());
						} else if ("agreement".equals(value)) {

							urlList.setOrderAgreement(xpp.getText().trim());
						} else if ("user_register_agreement"
								.equals(value)) {
							urlList.setRegisterAgreement(xpp.getText().trim());
						} else if ("playauth".equals(value)) {

							urlList.setPlayAuth(xpp.getText().trim());
						} else if ("uni_pay".equals(value)) {

							urlList.setUniPay(xpp.getText().trim());
						}else if ("obbetia_register".equals(value)) {

							urlList.setObbetiaRegister(xpp.getText().trim());
						}else if ("obbetia_update_tel".equals(value)) {
							urlList.setObbetiaUpdateTel(xpp.getText().trim());
						}						
					}
					break;
				// End tags need no handling because each value is stored as soon as its text is
				// read.
				case XmlPullParser.END_TAG:

					break;

				default:
					break;
				}
				// After a matching element this call steps past the text node that was consumed
				// above.
				eventType = xpp.next();

			}
		} catch (Exception e) {

		}

	}

}

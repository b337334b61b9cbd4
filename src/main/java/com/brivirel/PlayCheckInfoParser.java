/*
 * Parses a play-check XML message into a PlayCheckInfo. The constructor only stores the text, so
 * parser() must run before getInfo() returns anything but null. Pull events walk the document:
 * START_DOCUMENT creates the info object, simple tags copy their text into it, and each
 * filmproduct tag becomes a product entry whose fee may set the price. Exceptions are printed and
 * swallowed, so after a failure info may hold only what was read up to that point.
 */
package com.brivirel;

import android.util.Log;

import com.elraro.media.pay.plugin.MironoNode;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PlayCheckInfoParser {
	private String httpMessage = "";
	private PlayCheckInfo info = null;
	/**
	 * 保存待解析的播放校验信息
	 * 
	 * @param httpMessage
	 */
	public PlayCheckInfoParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	/**
	 * Null before parser() runs, or when parsing failed before START_DOCUMENT was reported.
	 */
	public PlayCheckInfo getInfo() {
		return info;
	}

	public void parser() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespaces on, getName gives the local tag name, and attributes are looked up
			// below with a null namespace.
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(httpMessage));
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					// getEventType reports START_DOCUMENT first, so info exists before any
					// START_TAG reaches the setters.
					info = new PlayCheckInfo();
					break;

				case XmlPullParser.START_TAG:
					String name = parser.getName();
					// Tag names here match case-insensitively, but "preview" below must match
					// exactly.
					if ("status".equalsIgnoreCase(name)) {
						// nextText consumes the element's text and stops on its END_TAG, which the
						// loop's parser.next() then steps past.
						String status = parser.nextText();
						info.setStatus(status);
					}
					if ("viewed".equalsIgnoreCase(name)) {
						String viewed = parser.nextText();
						info.setViewed(viewed);
					}
					if ("endtime".equalsIgnoreCase(name)) {
						String endtime = parser.nextText();
						info.setEndtime(endtime);
					}
					if ("order".equalsIgnoreCase(name)) {
						String order = parser.nextText();
						info.setOrder(order);
					}
					if ("pid".equalsIgnoreCase(name)) {
						String pid = parser.nextText();
						info.setPid(pid);
					}
					if ("preview".equals(name)) {
						String preview = parser.nextText();
						info.setPriview(preview);
					}
					
					

					if ("productset".equalsIgnoreCase(name)) {
						parser.getAttributeCount();
					}
					if ("filmproduct".equalsIgnoreCase(name)) {
						// A failure while reading one product is logged and parsing continues
						try {
							MironoNode.productInfo product = new MironoNode.productInfo();
							product.pid = parser.getAttributeValue(null, "pid");
							product.pType = parser.getAttributeValue(null, "ptype");
							
							/** 添加ptype为100类型的价格 */
							int price = 0;
							// The fee is read as hundredths and truncated by integer division: fee
							// "1999" gives price 19. A missing or non-numeric fee leaves price 0,
							// which is still stored.
							if ("100".equalsIgnoreCase(product.pType)) {
								String itemPriceStr = parser.getAttributeValue(null, "fee");
								try {
									price = Integer.parseInt(itemPriceStr) / 100;
								} catch (Exception e) {
									e.printStackTrace();
								}

								// Each priced product overwrites the price, so the last ptype 100
								// or 0 product in the document wins.
								info.setPrice(price+"");
								Log.i("PlayCheck", "price = "+info.getPrice());
							}
							
							/** 添加ptype为0类型的价格 */
							if ("0".equals(product.pType)) {
								price = 0;
								String itemPriceStr = parser.getAttributeValue(null, "fee");
								try {
									price = Integer.parseInt(itemPriceStr) / 100;
								} catch (Exception e) {
									e.printStackTrace();
								}

								info.setPrice(price+"");
								Log.i("PlayCheck", "price = "+info.getPrice());
							}
							Log.i("PlayCheck", "pid = "+product.pid+"  ;ptype = "+product.pType);
							// Every filmproduct is added, whatever its ptype, unless reading its
							// attributes threw.
							info.productInfo.add(product);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Turns an XML product list into Product objects. Each FilmProduct element becomes one Product,
 * and its attribute names are matched ignoring case. The Product is added to the list when the
 * element's end tag arrives. Callers run parser() and then read getList(), which is null before
 * parsing. If parsing throws, it stops, and the list keeps the products completed up to that
 * point.
 */
package com.mirono.lib.util;

import com.mirono.epg.corelib.model.account.Product;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ProductParser {

	private String httpMessage;

	private List<Product> list;

	/**
	 * The product being filled between a FilmProduct start tag and its end tag, and null
	 * otherwise.
	 */
	private Product product;

	public ProductParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public List<Product> getList() {
		return list;
	}

	public void parser() {

		try {
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			// With namespaces on, getName returns the local name, so a prefixed FilmProduct tag
			// also matches.
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));

			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT is the first event after setInput, so a fresh list exists
					// before any tag is seen. Calling parser() again replaces the earlier list.
					list = new ArrayList<Product>();
					break;
				case XmlPullParser.START_TAG:
					if ("FilmProduct"
							.equalsIgnoreCase(xpp.getName())) {
						// Only attributes are read; text and child elements of FilmProduct are
						// ignored. Attributes with other names are skipped.
						product = new Product();
						int size = xpp.getAttributeCount();
						for (int i = 0; i < size; i++) {
							if ("PortalId"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setPortalId(xpp.getAttributeValue(i));
							} else if ("Pid"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setPid(xpp.getAttributeValue(i));
							} else if ("Name"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setName(xpp.getAttributeValue(i));
							} else if ("ParentId"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setParentId(xpp.getAttributeValue(i));
							} else if ("UsefulLife"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setUsefulLife(xpp.getAttributeValue(i));
							} else if ("SpId"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setSpId(xpp.getAttributeValue(i));
							} else if ("Mtype"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setMtype(xpp.getAttributeValue(i));
							} else if ("Note"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setNote(xpp.getAttributeValue(i));
							} else if ("Ptype"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setPtype(xpp.getAttributeValue(i));
							} else if ("Fee"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setFee(xpp.getAttributeValue(i));
							} else if ("Mid"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setMid(xpp.getAttributeValue(i));
							} else if ("Fid"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setFid(xpp.getAttributeValue(i));
							} else if ("Sid"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setSid(xpp.getAttributeValue(i));
							} else if ("OemType"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setOemType(xpp.getAttributeValue(i));
							} else if ("IsShare"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setIsShare(xpp.getAttributeValue(i));
							} else if ("StartTime"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setStartTime(xpp.getAttributeValue(i));
							} else if ("StopTime"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setStopTime(xpp.getAttributeValue(i));
							} else if ("CostFee"
									.equalsIgnoreCase(xpp.getAttributeName(i))) {
								product.setCostFee(xpp.getAttributeValue(i));
							} else if ("isorder".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setIsOrder(xpp.getAttributeValue(i));
							} else if ("userorder".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setUserOrder(xpp.getAttributeValue(i));
							} else if ("cancelorder".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setCancelOrder(xpp.getAttributeValue(i));
							}

						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("FilmProduct"
							.equalsIgnoreCase(xpp.getName())
							&& product != null) {
						list.add(product);
						product = null;
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

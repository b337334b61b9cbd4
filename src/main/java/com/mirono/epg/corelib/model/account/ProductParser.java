/*
 * Turns an XML response into a list of Product objects, one for each FilmProduct element. The
 * constructor only stores the text. parser() must run before getList(), which returns null until a
 * parse has reached the start of the document. Parsing is a single pull loop: a FilmProduct start
 * tag fills a pending Product from its attributes, and the matching end tag moves that Product
 * into the list and clears the pending field.
 */
package com.mirono.epg.corelib.model.account;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ProductParser {
	private String httpMessage;
	/**
	 * Created afresh at each START_DOCUMENT, so a second parser() call replaces the earlier result
	 * rather than appending to it.
	 */
	private List<Product> list;
	/**
	 * The FilmProduct currently open. It is null between elements, so a FilmProduct end tag with
	 * no pending product adds nothing.
	 */
	private Product product;

	public ProductParser(String httpMessage) {
		super();
		this.httpMessage = httpMessage;
	}

	public List<Product> getList() {
		return list;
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
					list = new ArrayList<Product>();
					break;
				case XmlPullParser.START_TAG:
					// Element and attribute names are matched ignoring case, so "pid" and "PID"
					// both fill Pid. Attributes not listed here are ignored, and a listed
					// attribute that is absent leaves its Product field unset.
					if ("FilmProduct".equalsIgnoreCase(xpp.getName())) {
						product = new Product();
						int count = xpp.getAttributeCount();
						// Walks the attributes by index and compares each name against every known
						// key. Values are stored as the raw strings, with no conversion, so Fee
						// and CostFee stay text.
						for (int i = 0; i < count; i++) {
							if ("PortalId".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setPortalId(xpp.getAttributeValue(i));
							} else if ("Pid".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setPid(xpp.getAttributeValue(i));
							} else if ("Name".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setName(xpp.getAttributeValue(i));
							} else if ("ParentId".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setParentId(xpp.getAttributeValue(i));
							} else if ("UsefulLife".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setUsefulLife(xpp.getAttributeValue(i));
							} else if ("SpId".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setSpId(xpp.getAttributeValue(i));
							} else if ("Mtype".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setMtype(xpp.getAttributeValue(i));
							} else if ("Note".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setNote(xpp.getAttributeValue(i));
							} else if ("Ptype".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setPtype(xpp.getAttributeValue(i));
							} else if ("Fee".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setFee(xpp.getAttributeValue(i));
							} else if ("Mid".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setMid(xpp.getAttributeValue(i));
							} else if ("Fid".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setFid(xpp.getAttributeValue(i));
							} else if ("Sid".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setSid(xpp.getAttributeValue(i));
							} else if ("OemType".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setOemType(xpp.getAttributeValue(i));
							} else if ("IsShare".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setIsShare(xpp.getAttributeValue(i));
							} else if ("StartTime".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setStartTime(xpp.getAttributeValue(i));
							} else if ("StopTime".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
								product.setStopTime(xpp.getAttributeValue(i));
							} else if ("CostFee".equalsIgnoreCase(xpp
									.getAttributeName(i))) {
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
					// The null check means a second FilmProduct end tag cannot add the same
					// product twice or add a null entry.
					if ("FilmProduct".equalsIgnoreCase(xpp.getName())
							&& product != null) {
						list.add(product);
						product = null;
					}

					break;
				default:
					break;
				}
				// Advancing at the bottom of the loop means the first event handled is
				// START_DOCUMENT, which the parser reports before any next() call, so the list
				// exists before any tag is seen.
				eventCode = xpp.next();
			}
		} catch (Exception exception) {
			// Failures from the factory, from malformed XML or from a null message all end the
			// loop here. The caller gets no signal beyond a list holding only the products closed
			// before the error, or a null list.
			exception.printStackTrace();
		}
	}

}

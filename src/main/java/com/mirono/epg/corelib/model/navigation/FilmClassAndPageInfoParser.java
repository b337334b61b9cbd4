/*
 * Turns an XML response into one FilmClassAndPageInfo holding paging values and a list of
 * FilmClass entries, using a single pass of an XmlPullParser over the stored string. Construct it
 * with the response text, call parser() once, then read the result with getFilmClassAndPageInfo().
 * While parsing, the fields hold the result object, the list being filled and the entry whose tag
 * is still open; FilmClass entries become the result's list only when the FilmClassList element
 * closes. Any exception ends parsing silently, leaving whatever was set up to that point.
 */
package com.mirono.epg.corelib.model.navigation;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class FilmClassAndPageInfoParser {

	private String httpMessage = null;
	/**
	 * Holds the entry between its FilmClass start and end tags; reset to null once the end tag has
	 * added it to the list.
	 */
	private FilmClass filmClass = null;
	private List<FilmClass> filmClassList = null;
	/**
	 * Remains null until parser() reaches the first event, so the getter returns null before
	 * parser() is called or if creating the parser or setting its input throws.
	 */
	private FilmClassAndPageInfo filmClassAndPageInfo = null;

	public FilmClassAndPageInfoParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public FilmClassAndPageInfo getFilmClassAndPageInfo() {
		return filmClassAndPageInfo;
	}

	/**
	 * Example: for <FilmClassList PageCount="3" PageIndex="1"><FilmClass
	 * FilmClassID="7"/></FilmClassList> the result gets page count 3 and index 1, then a list with
	 * one entry whose ID is "7", attached when FilmClassList closes.
	 */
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
					// getEventType() on fresh input reports START_DOCUMENT first, so the result
					// and list exist before any tag is handled.
					filmClassAndPageInfo = new FilmClassAndPageInfo();
					filmClassList = new ArrayList<FilmClass>();
					break;
				case XmlPullParser.START_TAG:
					if ("FilmClassList".equals(xpp.getName())) {
						int attributeCount = xpp.getAttributeCount();
						for (int i = 0; i < attributeCount; i++) {
							if ("PageCount".equals(xpp.getAttributeName(i))) {
								// A non-numeric value makes parseInt throw; the catch below ends
								// the loop, and the list is then never attached.
								filmClassAndPageInfo.setPageCount(Integer
										.parseInt(xpp.getAttributeValue(i)));
							} else if ("PageIndex"
									.equals(xpp.getAttributeName(i))) {
								filmClassAndPageInfo.setPageIndex(Integer
										.parseInt(xpp.getAttributeValue(i)));
							} else if ("SmallImgUrl".equals(xpp
									.getAttributeName(i))) {
								// On the list element SmallImgUrl goes to the result's image URL,
								// separate from the per-entry SmallImgUrl handled further down.
								filmClassAndPageInfo.setImageUrl(xpp
										.getAttributeValue(i));
							}
						}
					} else if ("FilmClass".equals(xpp.getName())) {
						// Attribute names are matched exactly and case-sensitively; attributes not
						// named in this chain are skipped, and setters not reached leave the
						// entry's defaults.
						filmClass = new FilmClass();
						int attributeCount = xpp.getAttributeCount();
						for (int i = 0; i < attributeCount; i++) {
							if ("FilmClassID".equals(xpp.getAttributeName(i))) {
								filmClass
										.setFilmClassID(xpp.getAttributeValue(i));
							} else if ("FilmClassName".equals(xpp
									.getAttributeName(i))) {
								filmClass.setFilmClassName(xpp
										.getAttributeValue(i));
							} else if ("FilmCount".equals(xpp
									.getAttributeName(i))) {
								filmClass
										.setFilmCount(xpp.getAttributeValue(i));
							} else if ("FilmClassUrl".equals(xpp
									.getAttributeName(i))) {
								filmClass.setFilmClassUrl(xpp
										.getAttributeValue(i));
							} else if ("Version".equals(xpp.getAttributeName(i))) {
								filmClass
										.setVersion(xpp.getAttributeValue(i));
							} else if ("Time".equals(xpp.getAttributeName(i))) {
								filmClass.setTime(xpp.getAttributeValue(i));
							} else if ("PageCount".equals(xpp
									.getAttributeName(i))) {
								filmClass.setPageCount(xpp
										.getAttributeValue(i));
							} else if ("IcoID".equals(xpp.getAttributeName(i))) {
								filmClass.setIcoID(xpp.getAttributeValue(i));
							} else if ("IcoUrl"
									.equals(xpp.getAttributeName(i))) {
								filmClass.setIcoUrl(xpp.getAttributeValue(i));
							} else if ("ChannelId".equals(xpp
									.getAttributeName(i))) {
								filmClass.setChannelId(xpp
										.getAttributeValue(i));
							} else if ("ChannelCode".equals(xpp
									.getAttributeName(i))) {
								filmClass.setChannelCode(xpp
										.getAttributeValue(i));
							} else if ("Intro".equals(xpp.getAttributeName(i))) {
								filmClass.setIntro(xpp.getAttributeValue(i));
							} else if ("Count".equals(xpp.getAttributeName(i))) {
								filmClass.setCount(xpp.getAttributeValue(i));
							} else if ("KeyValue".equals(xpp
									.getAttributeName(i))) {
								filmClass.setKeyValue(xpp.getAttributeValue(i));
							} else if ("Mtype".equals(xpp.getAttributeName(i))) {
								filmClass.setMtype(xpp.getAttributeValue(i));
							} else if ("Template".equals(xpp
									.getAttributeName(i))) {
								filmClass
										.setTemplate(xpp.getAttributeValue(i));
							} else if ("SmallImgUrl".equals(xpp
									.getAttributeName(i))) {
								filmClass.setSmallImgUrl(xpp
										.getAttributeValue(i));
							} else if ("BigImgUrl".equals(xpp
									.getAttributeName(i))) {
								filmClass.setBigImgUrl(xpp.getAttributeValue(i));
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("FilmClass".equals(xpp.getName()) && filmClass != null) {
						filmClassList.add(filmClass);
						filmClass = null;
					}
					if ("FilmClassList".equals(xpp.getName()) && filmClassList != null) {
						// The list is handed over only here, so a document that ends before this
						// end tag leaves the result without entries.
						filmClassAndPageInfo.setFilmClassList(filmClassList);
						filmClassList = null;
					}
					break;
				default:
					break;
				}
				eventCode = xpp.next();
			}
		} catch (Exception e) {
		}
	}
}

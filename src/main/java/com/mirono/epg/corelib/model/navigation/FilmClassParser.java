/*
 * Parses an XML response into a flat list of FilmClass objects, one for each FilmClass element
 * found at any depth. Callers construct it with the response text, call parser() once and then
 * read getList(). The list is created at the start of the document, an entry is built from the
 * attributes of each FilmClass start tag, and the entry is appended when its end tag arrives.
 */
package com.mirono.epg.corelib.model.navigation;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class FilmClassParser {

	private String httpMessage = "";
	/**
	 * Null until parser() runs; stays null if creating the parser or setting its input throws,
	 * which callers check for.
	 */
	private List<FilmClass> list;
	private FilmClass filmClass;

	public FilmClassParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public List<FilmClass> getList() {
		return list;
	}

	/**
	 * Events are handled in document order; entries appear in the list in the order their end tags
	 * close, and the loop stops at END_DOCUMENT or at the first exception.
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
					list = new ArrayList<FilmClass>();
					break;
				case XmlPullParser.START_TAG:
					// Every other element, including any wrapper around the entries, is passed
					// over, so FilmClass elements are collected wherever they sit.
					if ("FilmClass".equals(xpp.getName())) {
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
					// The null check and the reset after adding mean an entry is added at most
					// once, even if more FilmClass end tags follow.
					if ("FilmClass".equals(xpp.getName()) && filmClass != null) {
						list.add(filmClass);
						filmClass = null;
					}
					break;
				default:
					break;
				}
				eventCode = xpp.next();
			}
		} catch (Exception e) {
			// Entries closed before the failure stay in the list, so callers may receive a partial
			// result.
			e.printStackTrace();
		}
	}
}

/*
 * Corrects the prices of a list of films from a movie price reply. Each movie element of the reply
 * names a film by the text of its mid child and gives its price in the movieprice child, e.g.
 * <movie><mid>1002</mid><movieprice>500</movieprice></movie>. When a movie element closes, every
 * film of the list with that mid gets the price through setMoviePrice. Films the reply does not
 * name keep their price. Call setList() and parser() before getList().
 */
package com.mirono.epg.corelib.model.movies;

import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class FilmPriceParser {
	private String httpMessage;
	/**
	 * The caller's list itself, corrected in place; null until setList() is called.
	 */
	private List<Film> list;
	private String mid;
	private String price;

	public FilmPriceParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public void setList(List<Film> list) {
		this.list = list;
	}

	public List<Film> getList() {
		return list;
	}

	/**
	 * Any exception ends the walk silently; the films corrected before it keep their new price.
	 */
	public void parser() {
		if (list == null) {
			return;
		}
		try {
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("movie".equals(xpp.getName())) {
						mid = null;
						price = null;
					} else if ("mid".equals(xpp.getName())) {
						mid = xpp.nextText().trim();
					} else if ("movieprice".equals(xpp.getName())) {
						price = xpp.nextText().trim();
					}
					break;
				case XmlPullParser.END_TAG:
					if ("movie".equals(xpp.getName()) && mid != null
							&& price != null) {
						for (Film film : list) {
							if (film != null && mid.equals(film.getMid())) {
								film.setMoviePrice(price);
							}
						}
						mid = null;
						price = null;
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
		}
	}
}

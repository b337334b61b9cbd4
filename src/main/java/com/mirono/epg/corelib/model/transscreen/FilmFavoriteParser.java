package com.mirono.epg.corelib.model.transscreen;

import com.mirono.epg.corelib.model.movies.Film;

import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads a favorite-status reply, one Favorite element with mid and isFavorite attributes per film,
 * and marks each film of the given list whose mid matches. Films the reply leaves out keep their
 * status. Call setList and parser() before getList().
 */
public class FilmFavoriteParser {
	private String httpMessage;
	private List<Film> list;

	public FilmFavoriteParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public List<Film> getList() {
		return list;
	}

	public void setList(List<Film> list) {
		this.list = list;
	}

	public void parser() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(httpMessage));
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG && "Favorite".equals(xpp.getName())) {
					String mid = xpp.getAttributeValue(null, "mid");
					String isFavorite = xpp.getAttributeValue(null, "isFavorite");
					for (Film film : list) {
						if (mid != null && mid.equals(film.getMid())) {
							film.setIsFavorite(isFavorite);
						}
					}
				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

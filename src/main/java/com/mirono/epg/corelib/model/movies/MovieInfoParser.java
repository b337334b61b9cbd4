/*
 * Reads a paged XML movie list: the resource element carries total count, page index and page
 * size, and each movieinfo element becomes a Film filled from the text of its child tags. parser()
 * fills the result and the count and pageSize fields. getFilmAndPageInfo() then derives the page
 * count from those two each time it is called. Call parser() first; until then the getter returns
 * null.
 */
package com.mirono.epg.corelib.model.movies;

import com.mirono.epg.corelib.model.auth.AuthManager;
import com.mirono.epg.corelib.model.auth.UrlList;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MovieInfoParser {
	private String httpMessage;
	private Film film;
	private List<Film> list;
	private FilmAndPageInfo filmAndPageInfo = null;
	/**
	 * Total item count from the resource tag; zero means it was missing or never parsed, which
	 * leaves the page count unset.
	 */
	private int count = 0;
	private int pageSize = 0;

	public MovieInfoParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public FilmAndPageInfo getFilmAndPageInfo() {
		// Ceiling division: count 25 with pageSize 10 gives 25 % 10 = 5, so 2 + 1 = 3 pages; count
		// 20 gives exactly 2.
		if (filmAndPageInfo != null && count > 0 && pageSize > 0) {
			int pageCount;
			if (count % pageSize == 0) {
				pageCount = count / pageSize;
			} else {
				pageCount = count / pageSize + 1;
			}
			filmAndPageInfo.setPageCount(pageCount);
		}
		return filmAndPageInfo;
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
					filmAndPageInfo = new FilmAndPageInfo();
					list = new ArrayList<Film>();
					break;
				case XmlPullParser.START_TAG:
					if ("resource".equals(xpp.getName())) {
						int blockSize = xpp.getAttributeCount();
						for (int i = 0; i < blockSize; i++) {
							if ("count".equals(xpp.getAttributeName(i))) {
								// A non-numeric value throws, which ends the whole parse silently
								// and leaves later films unread.
								count = Integer
										.parseInt(xpp.getAttributeValue(i));
							} else if ("page"
									.equals(xpp.getAttributeName(i))) {
								filmAndPageInfo.setPageIndex(Integer
										.parseInt(xpp.getAttributeValue(i)));
							} else if ("pagesize".equals(xpp
									.getAttributeName(i))) {
								pageSize = Integer.parseInt(xpp
										.getAttributeValue(i));
							}
						}
					}else if ("movieinfo".equals(xpp.getName())) {
						film=new Film();
					}
					else {
						if (film != null) {
							if ("mid".equals(xpp.getName())) {
								String mid = xpp.nextText();
								film.setMid(mid);
								// The source URL is built from the pay list address of the current
								// auth state plus the movie id. For example, mid 123 gives the pay
								// list followed by &ctype=4&filmmid=123. With no UrlList the
								// source URL stays unset.
								UrlList urlList = AuthManager.GetInstance()
										.getUrlList();
								if (urlList != null) {
									StringBuilder builder = new StringBuilder(
											String.valueOf(urlList.getPayList())).append(
											"&ctype=4&filmmid=").append(mid);
									film.setSourceUrl(builder.toString());
								}
							}
							if ("mtype".equals(xpp.getName())) {
								film.setMType(xpp.nextText());
							}
							if ("cnname".equals(xpp.getName())) {
								film.setFilmName(xpp.nextText());
							}
							if ("country".equals(xpp.getName())) {
								film.setArea(xpp.nextText());
							}
							if ("years".equals(xpp.getName())) {
								film.setYear(xpp.nextText());
							}
							if ("director".equals(xpp.getName())) {
								film.setDirector(xpp.nextText());
							}
							if ("actor".equals(xpp.getName())) {
								film.setActor(xpp.nextText());
							}
							if ("watchfocus".equals(xpp.getName())) {
								film.setWatchFocus(xpp.nextText());
							}
							// The story text goes into the description field, while the other tags
							// here map one to one onto Film setters.
							if ("storyintro".equals(xpp.getName())) {
								film.setDescription(xpp.nextText());
							}
							if ("bigposterurl".equals(xpp.getName())) {
								film.setImgUrlB(xpp.nextText());
							}
							if ("smallposterurl".equals(xpp.getName())) {
								film.setImgUrl(xpp.nextText());
							}
							if ("language".equals(xpp.getName())) {
								film.setLanguage(xpp.nextText());
							}
							if ("duration".equals(xpp.getName())) {
								film.setLongTime(xpp.nextText());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("movieinfo".equals(xpp.getName()) && film != null) {
						list.add(film);
						film=null;
					}
					// The list is not cleared here, so a second closing resource tag sets the same
					// list again.
					if ("resource".equals(xpp.getName()) && list != null) {
						filmAndPageInfo.setFilmList(list);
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

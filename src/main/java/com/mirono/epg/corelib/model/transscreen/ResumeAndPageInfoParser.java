/*
 * Parses a play-history reply into a ResumeAndPageInfo. Page index, page size and total count come
 * from PlayRecords attributes. Each Record becomes a ResumeFilm built from VideoAbstract
 * attributes, the Content file id and index, the PlayInfo progress, and the text of Name, Actors,
 * Description, Director, Feature and Introduction. Parse state lives in fields: the current film,
 * the list and the Content flag. Call parser() first, and getFilmAndPageInfo then works out the
 * page count from the stored totals.
 */
package com.mirono.epg.corelib.model.transscreen;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ResumeAndPageInfoParser {
	private String httpMessage = null;
	private ResumeAndPageInfo filmAndPageInfo = null;
	/**
	 * Record being built. It is set at VideoAbstract, then added to filmList and cleared when
	 * Record ends.
	 */
	private ResumeFilm film = null;
	private List<ResumeFilm> filmList = null;
	/**
	 * Total record count and page size from the PlayRecords attributes. Both must be positive for
	 * getFilmAndPageInfo to set a page count.
	 */
	private int count = 0;
	private int pageSize = 0;
	/**
	 * True between the start and end of Content, so a Name tag there is treated as an episode
	 * name.
	 */
	private boolean isContent = false;

	public ResumeAndPageInfoParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public ResumeAndPageInfo getFilmAndPageInfo() {
		// Ceiling division: count 25 with pageSize 10 gives 25 / 10 = 2 with remainder 5, so 3
		// pages, while count 20 gives exactly 2. If either value is zero, the page count is left
		// unset.
		if (filmAndPageInfo != null && count > 0 && pageSize > 0) {
			int pageCount = 0;
			if (count % pageSize == 0) {
				pageCount = count / pageSize;
			} else {
				pageCount = (count / pageSize) + 1;
			}
			filmAndPageInfo.setPageCount(pageCount);
		}
		return filmAndPageInfo;
	}

	public void parser() {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(httpMessage));
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:

					if ("PlayRecords".equals(xpp.getName())) {
						// This local count is the number of attributes and hides the field. The
						// record total goes to this.count.
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {

							if ("pageIndex".equals(xpp.getAttributeName(i))) {
								filmAndPageInfo.setPageIndex(Integer
										.parseInt(xpp.getAttributeValue(i)));
							} else if ("pageSize".equals(xpp
									.getAttributeName(i))) {
								this.pageSize = Integer.parseInt(xpp
										.getAttributeValue(i));
							} else if ("count".equals(xpp.getAttributeName(i))) {
								this.count = Integer.parseInt(xpp
										.getAttributeValue(i));
							}

						}
					} else if ("VideoAbstract".equals(xpp.getName())) {
						// Starts a new record. Content, PlayInfo and the text tags below all write
						// into it, so VideoAbstract must come before them in each record.
						film = new ResumeFilm();
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {

							if ("videoId".equals(xpp.getAttributeName(i))) {
								film.setMid(xpp.getAttributeValue(i));
							} else if ("videoType".equals(xpp
									.getAttributeName(i))) {
								film.setMType(xpp.getAttributeValue(i));
							} else if ("duration".equals(xpp
									.getAttributeName(i))) {
								film.setLongTime(xpp.getAttributeValue(i));
							} else if ("episodCount".equals(xpp
									.getAttributeName(i))) {
								film.setEpisodCount(xpp.getAttributeValue(i));
							} else if ("language".equals(xpp
									.getAttributeName(i))) {
								film.setLanguage(xpp.getAttributeValue(i));
							} else if ("area"
									.equals(xpp.getAttributeName(i))) {
								film.setArea(xpp.getAttributeValue(i));
							} else if ("year"
									.equals(xpp.getAttributeName(i))) {
								film.setYear(xpp.getAttributeValue(i));
							} else if ("detailUrl".equals(xpp
									.getAttributeName(i))) {
								film.setSourceUrl(xpp.getAttributeValue(i));
							} else if ("posterUrl".equals(xpp
									.getAttributeName(i))) {
								film.setImgUrl(xpp.getAttributeValue(i));
							} else if ("bigPosterUrl".equals(xpp
									.getAttributeName(i))) {
								film.setImgUrlB(xpp.getAttributeValue(i));
							}

						}
					} else if ("Content".equals(xpp.getName())) {
						isContent = true;
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {

							if ("contentFileId".equals(xpp.getAttributeName(i))) {
								film.setFid(xpp.getAttributeValue(i));
							} else if ("contentIndex".equals(xpp
									.getAttributeName(i))) {
								film.setSid(xpp.getAttributeValue(i));
							}

						}
					} else if ("PlayInfo".equals(xpp.getName())) {
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {

							if ("playProgress".equals(xpp.getAttributeName(i))) {
								film.setPlayTime(xpp.getAttributeValue(i));
							}

						}
					} else {
						if (film != null) {
							if ("Name".equals(xpp.getName()) && !isContent) {
								film.setFilmName(xpp.nextText());
							}
							// Inside Content the Name is appended after two spaces, unless
							// episodCount is "1". For example, "Film" and "Ep 2" give "Film  Ep
							// 2".
							if ("Name".equals(xpp.getName()) && isContent
									&& !"1".equals(film.getEpisodCount())) {
								film.setFilmName(film.getFilmName() + "  "
										+ xpp.nextText());
							}
							if ("Actors".equals(xpp.getName())) {
								film.setActor(xpp.nextText());
							}
							if ("Description".equals(xpp.getName())) {
								film.setDescription(xpp.nextText());
							}
							if ("Director".equals(xpp.getName())) {
								film.setDirector(xpp.nextText());
							}
							if ("Feature".equals(xpp.getName())) {
								film.setWatchFocus(xpp.nextText());
							}
							if ("Introduction".equals(xpp.getName())) {
								film.setIntroduction(xpp.nextText());
							}
						}
					}

					break;
				case XmlPullParser.START_DOCUMENT:
					filmAndPageInfo = new ResumeAndPageInfo();
					filmList = new ArrayList<ResumeFilm>();
					break;
				case XmlPullParser.END_TAG:
					// Only a closed Record is kept. A VideoAbstract with no closing Record tag is
					// never added.
					if ("Record".equals(xpp.getName()) && film != null) {
						filmList.add(film);
						film = null;
					}
					// The list is attached only when PlayRecords closes. Without that end tag the
					// result has no film list.
					if ("PlayRecords".equals(xpp.getName()) && filmList != null) {
						filmAndPageInfo.setFilmList(filmList);
						filmList = null;
					}
					if ("Content".equals(xpp.getName())) {
						isContent = false;
					}
					break;

				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
		}
	}
}

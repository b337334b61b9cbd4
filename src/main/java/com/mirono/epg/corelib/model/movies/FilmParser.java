/*
 * Collects every Film element of an XML reply into a list of Film objects, filled from each
 * element's attributes and from the text of its child elements. parser() walks the document once
 * with a pull parser. The Film being built lives in a field between its start and end tags, and
 * nested text tags are read only while one is open. Call parser() before getList(), which returns
 * null until the document start has been seen.
 */
package com.mirono.epg.corelib.model.movies;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class FilmParser {
	/**
	 * XML text to parse; null makes the StringReader constructor throw, which is swallowed and
	 * leaves the list null.
	 */
	private String httpMessage;
	/**
	 * Film currently open; null between Film elements so stray child tags are skipped.
	 */
	private Film film;
	/**
	 * Finished films in document order, created on the first parse event.
	 */
	private List<Film> list;

	public FilmParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public List<Film> getList() {
		return list;
	}

	/**
	 * Any exception stops the walk silently; films closed before the failure stay in the list, and
	 * the one being built is dropped.
	 */
	public void parser() {
		try {
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));
			int eventType = xpp.getEventType();
			int blockSize;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList<Film>();
					break;
				case XmlPullParser.START_TAG:
					// Film tags are matched at any depth, so films under any wrapper element are
					// collected into one flat list.
					if ("Film".equals(xpp.getName())) {
						// Attributes not listed below, including Years, are ignored; a repeated
						// attribute keeps its last value.
						film = new Film();
						blockSize = xpp.getAttributeCount();
						for (int i = 0; i < blockSize; i++) {
							if ("FilmID".equals(xpp.getAttributeName(i))) {
								film.setFilmID(xpp.getAttributeValue(i));
							} else if ("FilmSize".equals(xpp
									.getAttributeName(i))) {
								film.setFilmSize(xpp.getAttributeValue(i));
							} else if ("ContentCount".equals(xpp
									.getAttributeName(i))) {
								film.setContentCount(xpp.getAttributeValue(i));
							} else if ("ContentTrueCount".equals(xpp
									.getAttributeName(i))) {
								film.setContentTrueCount(xpp
										.getAttributeValue(i));
							} else if ("SourceID".equals(xpp.getAttributeName(i))) {
								film.setSourceID(xpp.getAttributeValue(i));
							} else if ("Area".equals(xpp.getAttributeName(i))) {
								film.setArea(xpp.getAttributeValue(i));
							} else if ("FilmFormat".equals(xpp
									.getAttributeName(i))) {
								film.setFilmFormat(xpp.getAttributeValue(i));
							} else if ("ImgUrl".equals(xpp.getAttributeName(i))) {
								film.setImgUrl(xpp.getAttributeValue(i));
							} else if ("ImgUrlB"
									.equals(xpp.getAttributeName(i))) {
								film.setImgUrlB(xpp.getAttributeValue(i));
							} else if ("ImgUrlZ"
									.equals(xpp.getAttributeName(i))) {
								film.setImgUrlZ(xpp.getAttributeValue(i));
							} else if ("Language".equals(xpp
									.getAttributeName(i))) {
								film.setLanguage(xpp.getAttributeValue(i));
							} else if ("SourceName".equals(xpp
									.getAttributeName(i))) {
								film.setSourceName(xpp.getAttributeValue(i));
							} else if ("SourceUrl".equals(xpp
									.getAttributeName(i))) {
								film.setSourceUrl(xpp.getAttributeValue(i));
							} else if ("LongTime".equals(xpp
									.getAttributeName(i))) {
								film.setLongTime(xpp.getAttributeValue(i));
							} else if ("Mark".equals(xpp.getAttributeName(i))) {
								film.setMark(xpp.getAttributeValue(i));
							} else if ("FilmType".equals(xpp
									.getAttributeName(i))) {
								film.setFilmType(xpp.getAttributeValue(i));
							} else if ("Hd".equals(xpp.getAttributeName(i))) {
								film.setHd(xpp.getAttributeValue(i));
							} else if ("Year".equals(xpp.getAttributeName(i))) {
								film.setYear(xpp.getAttributeValue(i));
							} else if ("Mtype".equals(xpp.getAttributeName(i))) {
								film.setMType(xpp.getAttributeValue(i));
							} else if ("Mid".equals(xpp.getAttributeName(i))) {
								film.setMid(xpp.getAttributeValue(i));
							} else if ("Grade".equals(xpp.getAttributeName(i))) {
								film.setGrade(xpp.getAttributeValue(i));
							} else if ("PreviewLength".equals(xpp
									.getAttributeName(i))) {
								film.setPreviewLength(xpp.getAttributeValue(i));
							} else if ("ContentType".equals(xpp
									.getAttributeName(i))) {
								film.setContentType(xpp.getAttributeValue(i));
							} else if ("Template".equals(xpp
									.getAttributeName(i))) {
								film.setTemplate(xpp.getAttributeValue(i));
							}else if ("Stype".equals(xpp
									.getAttributeName(i))) {
								film.setStype(xpp.getAttributeValue(i));
							}
						}
					} else {
						if (film != null) {
							if ("FilmName".equals(xpp.getName())) {
								film.setFilmName(xpp.nextText());
							}
							if ("Actor".equals(xpp.getName())) {
								film.setActor(xpp.nextText());
							}
							if ("Description".equals(xpp.getName())) {
								film.setDescription(xpp.nextText());
							}
							if ("Director".equals(xpp.getName())) {
								film.setDirector(xpp.nextText());
							}
							if ("WatchFocus".equals(xpp.getName())) {
								film.setWatchFocus(xpp.nextText());
							}
							if ("Introduction".equals(xpp.getName())) {
								film.setIntroduction(xpp.nextText());
							}
							if ("InterfaceUrl".equals(xpp.getName())) {
								film.setInterfaceUrl(xpp.nextText());
							}
							if ("relateImgS".equals(xpp.getName())) {
								film.setRelateImgS(xpp.nextText());
							}
							if ("relateImgB".equals(xpp.getName())) {
								film.setRelateImgB(xpp.nextText());
							}
							if ("relateColumnImgS".equals(xpp.getName())) {
								film.setRelateColumnImgS(xpp.nextText());
							}
							if ("relateColumnImgB".equals(xpp.getName())) {
								film.setRelateColumnImgB(xpp.nextText());
							}
							if ("relateName".equals(xpp.getName())) {
								film.setRelateName(xpp.nextText());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// The film is added only here, so one without a closing tag never appears in
					// the result; clearing it makes later child tags be ignored until the next
					// Film starts.
					if ("Film".equals(xpp.getName()) && film != null) {
						list.add(film);
						film=null;
					}
					break;

				default:
					break;
				}
				// next() advances past the current event; after nextText() this steps over the
				// text element's end tag.
				eventType = xpp.next();
			}

		} catch (Exception e) {
		}
	}
}

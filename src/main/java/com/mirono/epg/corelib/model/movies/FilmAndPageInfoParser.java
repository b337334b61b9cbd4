/*
 * Turns an XML reply into one FilmAndPageInfo: paging numbers and an image URL come from the
 * FilmClass element's attributes, and every Film element becomes a Film filled from its attributes
 * and from the text of its child elements. parser() walks the document once with a pull parser.
 * The Film being built and the list of finished films live in fields, so start tags, text reads
 * and end tags can share them. Callers construct with the text, call parser(), then read
 * getFilmAndPageInfo(). Before parser() runs, or if it fails before the document start is seen,
 * the getter returns null.
 */
package com.mirono.epg.corelib.model.movies;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class FilmAndPageInfoParser {
	/**
	 * Raw XML to parse; a null value makes the StringReader constructor throw, which parser()
	 * swallows, leaving the result null.
	 */
	private String httpMessage = null;

	/**
	 * Film whose start tag has been seen but not its end tag; it is null outside a Film element,
	 * which is why child tags outside a Film are ignored.
	 */
	private Film film = null;

	/**
	 * Finished films in document order; handed to the result and set to null when the first
	 * FilmClass element closes.
	 */
	private List<Film> filmList = null;

	private FilmAndPageInfo filmAndPageInfo = null;

	public FilmAndPageInfoParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public FilmAndPageInfo getFilmAndPageInfo() {
		return filmAndPageInfo;
	}

	/**
	 * Any exception stops the walk and is swallowed, such as a non-numeric PageCount or a child
	 * element nested inside a text field. The result keeps whatever was filled in up to that
	 * point, and the caller gets no signal.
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
					// The parser reports START_DOCUMENT first, so both objects exist before any
					// tag is handled.
					filmAndPageInfo = new FilmAndPageInfo();
					filmList = new ArrayList<Film>();
					break;
				case XmlPullParser.START_TAG:
					// 获取总页数
					if ("FilmClass".equals(xpp.getName())) {
						blockSize = xpp.getAttributeCount();
						for (int i = 0; i < blockSize; i++) {
							if ("PageCount".equals(xpp.getAttributeName(i))) {
								// Integer.parseInt throws on an empty or non-numeric value, ending
								// the whole parse.
								filmAndPageInfo.setPageCount(Integer.parseInt(xpp
										.getAttributeValue(i)));
							}else	if ("PageIndex".equals(xpp.getAttributeName(i))) {
								filmAndPageInfo.setPageIndex(Integer.parseInt(xpp
										.getAttributeValue(i)));
							}else	if ("SmallImgUrl".equals(xpp.getAttributeName(i))) {
								filmAndPageInfo.setImageUrl(xpp
										.getAttributeValue(i));
							}
						}
					} else if ("Film".equals(xpp.getName())) {
						// A new Film starts with all fields unset; attributes not named below are
						// ignored, and a repeated attribute overwrites the earlier value.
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
							}else if ("Years".equals(xpp.getAttributeName(i))) {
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
							} else if ("Template"
									.equals(xpp.getAttributeName(i))) {
								film.setTemplate(xpp.getAttributeValue(i));
							}else if ("Stype"
									.equals(xpp.getAttributeName(i))) {
								film.setStype(xpp.getAttributeValue(i));
							}
						}
					} else {
						if (film != null) {
							if ("FilmName".equals(xpp.getName())) {
								// nextText() leaves the parser on this element's end tag, so the
								// later name checks fail and the next() at the loop end moves past
								// it.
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
					// Adding only on the closing tag means a Film cut off by an exception never
					// reaches the list.
					if ("Film".equals(xpp.getName()) && film != null) {
						filmList.add(film);
						film = null;
					}
					// The null check lets only the first closing FilmClass attach the list;
					// without a FilmClass end tag the result has no film list at all.
					if ("FilmClass".equals(xpp.getName()) && filmList != null) {
						filmAndPageInfo.setFilmList(filmList);
						filmList=null;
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

/*
 * Turns an XML reply into a FilmAndPageInfo by walking it with a namespace-aware pull parser.
 * parser() must run first. It reads the page index and page size from Category and the total count
 * from CategoryAbstract. It builds one Film per VideoAbstract from its attributes and child text
 * elements, and attaches the collected list when Category closes. getFilmAndPageInfo() then
 * derives the page count from the stored count and page size before returning the object. Parsing
 * errors are swallowed, so the result holds whatever was gathered before the failure, or null if
 * parser() never ran or failed before the first event.
 */
package com.mirono.epg.corelib.model.transscreen;

import com.mirono.epg.corelib.model.movies.Film;
import com.mirono.epg.corelib.model.movies.FilmAndPageInfo;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class VideoAbstractAndPageInfoParser {
    private String httpMessage = null;
    /**
     * The film being filled; non-null only between a VideoAbstract start tag and its end tag,
     * which is what allows child tags such as Name to be read.
     */
    private Film film = null;
    private List<Film> filmList = null;
    private FilmAndPageInfo filmAndPageInfo = null;
    
    /**
     * Total item count and page size from the reply, kept so getFilmAndPageInfo can compute the
     * page count; pageSize itself is not copied into the result object.
     */
    private int count = 0;
    private int pageSize = 0;

    public VideoAbstractAndPageInfoParser(String httpMessage) {
        this.httpMessage = httpMessage;
    }

    public FilmAndPageInfo getFilmAndPageInfo() {
        // Page count is count divided by pageSize, rounded up: count 25 and pageSize 10 give 2
        // with remainder 5, so 3 pages; count 20 gives exactly 2. If either is 0, the step is
        // skipped and the object's page count is left unchanged.
        if (filmAndPageInfo != null && count > 0 && pageSize > 0) {
            int pageCount = count % pageSize == 0 ? count / pageSize
                    : (count / pageSize) + 1;
            filmAndPageInfo.setPageCount(pageCount);
        }
        return filmAndPageInfo;
    }

    public void parser() {
        // Any exception, from malformed XML or a non-numeric attribute, is caught below and ends
        // parsing without a report.
        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
                    .newInstance();
            // With namespaces on, getName returns the local tag name, which is what the string
            // comparisons below match.
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xpp = xmlPullParserFactory.newPullParser();
            xpp.setInput(new StringReader(httpMessage));
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                // The first event; creates a fresh result object and list, though count and
                // pageSize keep values from an earlier run until overwritten.
                case XmlPullParser.START_DOCUMENT:
                    filmAndPageInfo = new FilmAndPageInfo();
                    filmList = new ArrayList<Film>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("Category".equals(xpp.getName())) {
                        int size = xpp.getAttributeCount();
                        for (int i = 0; i < size; i++) {
                            if ("pageIndex".equals(xpp.getAttributeName(i))) {
                                // parseInt throws on a non-numeric value, which ends the whole
                                // parse through the catch.
                                filmAndPageInfo.setPageIndex(Integer
                                        .parseInt(xpp.getAttributeValue(i)));
                            } else if ("pageSize".equals(xpp
                                    .getAttributeName(i))) {
                            	pageSize = Integer.parseInt(xpp
                                        .getAttributeValue(i));
                            }
                        }
                    } else if ("CategoryAbstract".equals(xpp.getName())) {
                        int size = xpp.getAttributeCount();
                        for (int i = 0; i < size; i++) {
                            if ("count".equals(xpp.getAttributeName(i))) {
                                count = Integer
                                        .parseInt(xpp.getAttributeValue(i));
                            }
                        }
                    } else if ("VideoAbstract".equals(xpp.getName())) {
                        // Starts a new film; attributes not listed in this loop are ignored.
                        film = new Film();
                        int size = xpp.getAttributeCount();
                        for (int i = 0; i < size; i++) {
	                    	if ("videoId".equals(xpp.getAttributeName(i))) {
	                            film.setMid(xpp.getAttributeValue(i));
	                        } else if ("videoType".equals(xpp.getAttributeName(i))) {
	                            film.setMType(xpp.getAttributeValue(i));
	                        } else if ("duration".equals(xpp.getAttributeName(i))) {
	                            film.setLongTime(xpp.getAttributeValue(i));
	                        } else if ("currentEpisodCount"
	                                .equals(xpp.getAttributeName(i))) {
	                            film.setCurrentEpisodeCount(xpp.getAttributeValue(i));
	                        } else if ("episodCount"
	                                .equals(xpp.getAttributeName(i))) {
	                            film.setEpisodCount(xpp.getAttributeValue(i));
	                        } else if ("language".equals(xpp.getAttributeName(i))) {
	                            film.setLanguage(xpp.getAttributeValue(i));
	                        } else if ("area".equals(xpp.getAttributeName(i))) {
	                            film.setArea(xpp.getAttributeValue(i));
	                        } else if ("year".equals(xpp.getAttributeName(i))) {
	                            film.setYear(xpp.getAttributeValue(i));
	                        } 
	                        else if ("detailUrl".equals(xpp.getAttributeName(i))) {
	                            film.setSourceUrl(xpp.getAttributeValue(i));
	                        }
	                        else if ("posterUrl".equals(xpp.getAttributeName(i))) {
	                            film.setImgUrl(xpp.getAttributeValue(i));
	                        }
	                        else if ("bigPosterUrl".equals(xpp.getAttributeName(i))) {
	                            film.setImgUrlB(xpp.getAttributeValue(i));
	                        }
                        }
                    } else if (film != null) {
                        // Child elements are read only inside a VideoAbstract. nextText consumes
                        // the text and stops on the element's end tag, so the loop's next()
                        // continues after it.
                        if ("Name".equals(xpp.getName())) {
                            film.setFilmName(xpp.nextText());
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
                    break;
                case XmlPullParser.END_TAG:
                    // Adds the finished film, then clears it so later text tags are not attached
                    // to it.
                    if ("VideoAbstract".equals(xpp.getName())) {
                        if (film != null) {
                            filmList.add(film);
                            film = null;
                        }
                    }
                    // The list is attached only here, so a reply whose Category never closes gives
                    // an object without a film list.
                    if ("Category".equals(xpp.getName())) {
                        if (filmList != null) {
                            filmAndPageInfo.setFilmList(filmList);
                            filmList = null;
                        }
                    }
                    break;

                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
        }
    }

}

/*
 * Turns an XML detail response into one Detail that holds a Film, its episode Content list and its
 * Product list, in a single forward pull-parse pass. The constructor only stores the text, and
 * parser() must run before getDetail() returns anything but null. Start tags create or fill the
 * current Content, Product or Film from their attributes, and a few Film child elements fill it
 * from their text. End tags then hand each finished object to Detail: Content and FilmProduct
 * objects are appended to lists, and those lists reach Detail only when FilmSet and ProductSet
 * close.
 */
package com.mirono.epg.corelib.model.movies;

import com.mirono.epg.corelib.model.account.Product;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class DetailParser {
	/**
	 * Stays null until parser() meets START_DOCUMENT, and also stays null if the factory or
	 * setInput throws before that event.
	 */
	private Detail detail = null;
	/**
	 * Content being filled; a Content start tag sets it and its end tag clears it after appending.
	 */
	private Content content;
	/**
	 * Film being filled; the Film start tag creates it and nothing clears it, so matching child
	 * text elements met after the Film element closes still write into it.
	 */
	private Film film;
	private String httpMessage;
	private List<Content> contentList;// 存放剧集列表
	/**
	 * Product being filled between a FilmProduct start tag and its end tag.
	 */
	private Product product;
	private List<Product> productList;

	/**
	 * A null message makes the StringReader in parser() throw, which is caught there and leaves
	 * detail null.
	 */
	public DetailParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	/**
	 * Returns what parser() built so far; after an error the objects filled before it remain, and
	 * a list is absent from Detail if its closing set tag was never reached.
	 */
	public Detail getDetail() {
		return this.detail;
	}

	public void parser() {
		// Any exception, malformed XML included, silently ends parsing at that point; the method
		// never rethrows.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespaces on, getName() yields the local name, so a prefixed tag such as
			// ns:Content still matches the plain names below.
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(httpMessage));
			// The first event is START_DOCUMENT, and the loop handles it to create the Detail and
			// both lists before any tag is seen.
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					detail = new Detail();
					contentList = new ArrayList<Content>();
					productList = new ArrayList<Product>();
					break;
				case XmlPullParser.START_TAG:
					// A ContentSet start tag contributes only its two count attributes, copied as
					// raw strings into Detail.
					if ("ContentSet".equals(xpp.getName())) {
						content = new Content();
						// Attributes are matched by exact, case-sensitive name in any order; names
						// not listed are skipped.
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {
							if ("ContentCount"
									.equals(xpp.getAttributeName(i))) {
								detail.setTotalSize(xpp.getAttributeValue(i));
							} else if ("ContentTrueCount"
									.equals(xpp.getAttributeName(i))) {
								detail.setOnLineSize(xpp.getAttributeValue(i));
							}
						}
					} else if ("Content".equals(xpp.getName())) {
						// Each Content element gets a fresh object, so attributes never carry over
						// from the previous episode; it joins contentList only at its end tag.
						content = new Content();
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {
							if ("ContentName".equals(xpp
									.getAttributeName(i))) {
								content.setContentName(xpp
										.getAttributeValue(i));
							} else if ("DownUrl".equals(xpp
									.getAttributeName(i))) {
								content.setDownUrl(xpp.getAttributeValue(i));
							} else if ("FilmContentID"
									.equals(xpp.getAttributeName(i))) {
								content.setFilmContentID(xpp
										.getAttributeValue(i));
							} else if ("FilmSize".equals(xpp
									.getAttributeName(i))) {
								content.setFilmSize(xpp.getAttributeValue(i));
							} else if ("LongTime"
									.equals(xpp.getAttributeName(i))) {
								content.setLongTime(xpp.getAttributeValue(i));
							} else if ("PackType"
									.equals(xpp.getAttributeName(i))) {
								content.setPackType(xpp.getAttributeValue(i));
							} else if ("DiaglogType"
									.equals(xpp.getAttributeName(i))) {
								// The response key is matched as DiaglogType and stored through
								// setDialogType.
								content.setDialogType(xpp.getAttributeValue(i));
							} else if ("ContentIndex"
									.equals(xpp.getAttributeName(i))) {
								content.setContentIndex(xpp
										.getAttributeValue(i));
							} else if ("Rate"
									.equals(xpp.getAttributeName(i))) {
								content.setRate(xpp.getAttributeValue(i));
							} else if ("Is3dvideo"
									.equals(xpp.getAttributeName(i))) {
								content.setIs3dvideo(xpp.getAttributeValue(i));
							}else if ("Format_3d"
									.equals(xpp.getAttributeName(i))) {
								content.setFormat_3d(xpp.getAttributeValue(i));
							} else if ("Fid"
									.equals(xpp.getAttributeName(i))) {
								// Fid also appears on FilmProduct; the element it sits on decides
								// which object receives it.
								content.setFid(xpp.getAttributeValue(i));
							} else if ("PlayStartTime"
									.equals(xpp.getAttributeName(i))) {
								content.setPlayStartTime(xpp
										.getAttributeValue(i));
							} else if ("PlayStopTime"
									.equals(xpp.getAttributeName(i))) {
								content.setPlayStopTime(xpp
										.getAttributeValue(i));
							}

						}
					} else if ("FilmProduct".equals(xpp.getName())) {
						product = new Product();
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {
							if ("PortalId".equals(xpp
									.getAttributeName(i))) {
								product.setPortalId(xpp.getAttributeValue(i));
							} else if ("Pid".equals(xpp
									.getAttributeName(i))) {
								product.setPid(xpp.getAttributeValue(i));
							} else if ("Name".equals(xpp
									.getAttributeName(i))) {
								product.setName(xpp.getAttributeValue(i));
							} else if ("ParentId".equals(xpp
									.getAttributeName(i))) {
								product.setParentId(xpp.getAttributeValue(i));
							} else if ("UsefulLife"
									.equals(xpp.getAttributeName(i))) {
								product.setUsefulLife(xpp.getAttributeValue(i));
							} else if ("SpId".equals(xpp
									.getAttributeName(i))) {
								product.setSpId(xpp.getAttributeValue(i));
							} else if ("Mtype".equals(xpp
									.getAttributeName(i))) {
								product.setMtype(xpp.getAttributeValue(i));
							} else if ("Note".equals(xpp
									.getAttributeName(i))) {
								product.setNote(xpp.getAttributeValue(i));
							} else if ("Ptype".equals(xpp
									.getAttributeName(i))) {
								product.setPtype(xpp.getAttributeValue(i));
							} else if ("Fee".equals(xpp
									.getAttributeName(i))) {
								product.setFee(xpp.getAttributeValue(i));
							} else if ("Mid".equals(xpp
									.getAttributeName(i))) {
								product.setMid(xpp.getAttributeValue(i));
							} else if ("Fid".equals(xpp
									.getAttributeName(i))) {
								product.setFid(xpp.getAttributeValue(i));
							} else if ("Sid".equals(xpp
									.getAttributeName(i))) {
								product.setSid(xpp.getAttributeValue(i));
							} else if ("OemType".equals(xpp
									.getAttributeName(i))) {
								product.setOemType(xpp.getAttributeValue(i));
							} else if ("IsShare".equals(xpp
									.getAttributeName(i))) {
								product.setIsShare(xpp.getAttributeValue(i));
							} else if ("StartTime"
									.equals(xpp.getAttributeName(i))) {
								product.setStartTime(xpp.getAttributeValue(i));
							} else if ("StopTime"
									.equals(xpp.getAttributeName(i))) {
								product.setStopTime(xpp.getAttributeValue(i));
							} else if ("CostFee"
									.equals(xpp.getAttributeName(i))) {
								product.setCostFee(xpp.getAttributeValue(i));
							}

						}
					} else if ("Film".equals(xpp.getName())) {
						// Each Film start tag replaces the current film, and each Film end tag
						// passes it to Detail, so with several Film elements the last one closed
						// wins.
						film = new Film();
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {
							if ("FilmID".equals(xpp
									.getAttributeName(i))) {
								film.setFilmID(xpp.getAttributeValue(i));
							} else if ("FilmSize".equals(xpp
									.getAttributeName(i))) {
								film.setFilmSize(xpp.getAttributeValue(i));
							} else if ("ContentCount"
									.equals(xpp.getAttributeName(i))) {
								film.setContentCount(xpp.getAttributeValue(i));
							} else if ("SourceID".equals(xpp
									.getAttributeName(i))) {
								film.setSourceID(xpp.getAttributeValue(i));
							} else if ("Area".equals(xpp
									.getAttributeName(i))) {
								film.setArea(xpp.getAttributeValue(i));
							} else if ("FilmFormat".equals(xpp
									.getAttributeName(i))) {
								film.setFilmFormat(xpp.getAttributeValue(i));
							} else if ("ImgUrl".equals(xpp
									.getAttributeName(i))) {
								film.setImgUrl(xpp.getAttributeValue(i));
							} else if ("ImgUrlB".equals(xpp
									.getAttributeName(i))) {
								film.setImgUrlB(xpp.getAttributeValue(i));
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
							} else if ("Mark".equals(xpp
									.getAttributeName(i))) {
								film.setMark(xpp.getAttributeValue(i));
							} else if ("FilmType".equals(xpp
									.getAttributeName(i))) {
								film.setFilmType(xpp.getAttributeValue(i));
							} else if ("Hd".equals(xpp
									.getAttributeName(i))) {
								film.setHd(xpp.getAttributeValue(i));
							} else if ("Year".equals(xpp
									.getAttributeName(i))) {
								film.setYear(xpp.getAttributeValue(i));
							} else if ("Mtype".equals(xpp
									.getAttributeName(i))) {
								// The Mtype attribute is stored through setMType, matching Film's
								// MType field.
								film.setMType(xpp.getAttributeValue(i));
							} else if ("Mid".equals(xpp
									.getAttributeName(i))) {
								film.setMid(xpp.getAttributeValue(i));
							} else if ("Grade".equals(xpp
									.getAttributeName(i))) {
								film.setGrade(xpp.getAttributeValue(i));
							} else if ("PreviewLength"
									.equals(xpp.getAttributeName(i))) {
								film.setPreviewLength(xpp.getAttributeValue(i));
							}

						}
					} else if (film != null) {
						if ("FilmName"
								.equals(xpp.getName())) {
							// nextText() returns the element's text and leaves the parser on its
							// end tag, which the next() at the loop bottom moves past; a child
							// element inside makes nextText() throw and ends parsing.
							film.setFilmName(xpp.nextText());
						}
						if ("Actor".equals(xpp
								.getName())) {
							film.setActor(xpp.nextText());
						}
						if ("Description".equals(xpp
								.getName())) {
							film.setDescription(xpp.nextText());
						}
						if ("Director".equals(xpp
								.getName())) {
							film.setDirector(xpp.nextText());
						}
						if ("WatchFocus".equals(xpp
								.getName())) {
							film.setWatchFocus(xpp.nextText());
						}
						if ("Introduction".equals(xpp
								.getName())) {
							film.setIntroduction(xpp.nextText());
						}
						if ("RelatedTag".equals(xpp
								.getName())) {
							film.setRelatedTag(xpp.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// An empty-element tag such as <Content ContentName="A"/> still yields
					// START_TAG then END_TAG, so it is appended like one with a body.
					if ("Content".equals(xpp.getName())) {
						if (content != null) {
							contentList.add(content);
							// Cleared after adding, so the same object is never appended twice.
							content = null;
						}
					} else if ("FilmProduct".equals(xpp.getName())) {
						if (product != null) {
							productList.add(product);
							product = null;
						}
					} else if ("Film".equals(xpp.getName())) {
						if (film != null) {
							// Set at the Film end tag itself, so Detail has the film even when
							// later set tags are missing.
							detail.setFilm(film);
						}
					} else if ("FilmSet".equals(xpp.getName())) {
						// The content list reaches Detail only here; without a closing FilmSet,
						// parsed Content elements never reach Detail. The same holds for products
						// and ProductSet below.
						detail.setContentList(contentList);
					} else if ("ProductSet".equals(xpp.getName())) {
						detail.setProductList(productList);
					}
				}
				// next() passes over text and tags not handled above, and it reports END_DOCUMENT
				// after the root closes, which ends the loop.
				eventType = xpp.next();
			}
		} catch (Exception e) {
		}
	}
}

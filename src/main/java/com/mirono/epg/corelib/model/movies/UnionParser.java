/*
 * Parses the union XML response into a single Union object with a pull parser, keeping the Rank,
 * Channel or Subject under construction in fields between events. A list tag opens a fresh list
 * and copies its SmallImgUrl attribute, and for SubjectList also its Count, into the Union. Each
 * item tag starts a new item, nested FilmName or Title text names the current Rank or Subject, and
 * the item's closing tag appends it to its list. Closing a list tag stores that list in the Union.
 * parser() must be called before getUnion, which returns null until then.
 */
package com.mirono.epg.corelib.model.movies;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UnionParser {

	private String httpMessage;
	private Union union;

	/**
	 * A list reaches the Union only at its closing tag, and items are appended only after their
	 * list tag has opened a list.
	 */
	private List<Union.Rank> rankList = null;
	private List<Union.Channel> channelList = null;
	private List<Union.Subject> subjectList = null;

	/**
	 * The current item is reset to null once it is added, so FilmName or Title text outside an
	 * item is ignored.
	 */
	private Union.Rank rank = null;
	private Union.Channel channel = null;
	private Union.Subject subject = null;

	public UnionParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public Union getUnion() {
		return union;
	}

	public void parser() {
		// Any exception ends parsing without being reported; union keeps what was built so far,
		// and lists whose closing tag was not reached are not stored.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(this.httpMessage));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT is the first event, so union exists before any list attribute
					// is copied into it.
					union = new Union();
					break;
				case XmlPullParser.START_TAG:
					if ("RankList".equals(xpp.getName())) {

						rankList = new ArrayList<Union.Rank>();

						int length = xpp.getAttributeCount();
						for (int i = 0; i < length; i++) {
							if ("SmallImgUrl".equals(xpp.getAttributeName(i))) {
								union.setImgRank(xpp.getAttributeValue(i));
							}
						}

					} else if ("ChannelList".equals(xpp.getName())) {
						channelList = new ArrayList<Union.Channel>();
						int length = xpp.getAttributeCount();
						for (int i = 0; i < length; i++) {
							if ("SmallImgUrl".equals(xpp.getAttributeName(i))) {
								union.setImgTV(xpp.getAttributeValue(i));
							}
						}

					} else if ("SubjectList".equals(xpp.getName())) {
						subjectList = new ArrayList<Union.Subject>();
						int length = xpp.getAttributeCount();
						for (int i = 0; i < length; i++) {
							if ("SmallImgUrl".equals(xpp.getAttributeName(i))) {
								union.setImgTopic(xpp.getAttributeValue(i));
							} else if ("Count".equals(xpp.getAttributeName(i))) {
								union.setTopicCount(xpp.getAttributeValue(i));
							}
						}
					} else if ("Rank".equals(xpp.getName())) {
						rank = new Union.Rank();
					} else if ("FilmName".equals(xpp.getName())) {
						if (rank != null) {
							// nextText reads the element's text and moves the parser onto its
							// END_TAG, which matches no branch below.
							rank.setName(xpp.nextText());
						}

					} else if ("Channel".equals(xpp.getName())) {
						channel = new Union.Channel();
						int length = xpp.getAttributeCount();
						for (int i = 0; i < length; i++) {
							if ("ChannelName".equals(xpp.getAttributeName(i))) {
								// A channel's name comes from its ChannelName attribute, not from
								// child text as for ranks and subjects.
								channel.setName(xpp.getAttributeValue(i));
							}
						}
					} else if ("Subject".equals(xpp.getName())) {
						subject = new Union.Subject();
					} else if ("Title".equals(xpp.getName())) {
						if (subject != null) {
							subject.setName(xpp.nextText());
						}
					}

					break;
				case XmlPullParser.END_TAG:
					if ("Rank".equals(xpp.getName()) && rankList != null
							&& rank != null) {
						rankList.add(rank);
						rank = null;
					} else if ("Channel".equals(xpp.getName())
							&& channelList != null && channel != null) {
						channelList.add(channel);
						channel = null;
					} else if ("Subject".equals(xpp.getName())
							&& subjectList != null && subject != null) {
						subjectList.add(subject);
						subject = null;
					} else if ("RankList".equals(xpp.getName())
							&& rankList != null) {
						union.setRankList(rankList);
					} else if ("ChannelList".equals(xpp.getName())
							&& channelList != null) {
						union.setChannelList(channelList);
					} else if ("SubjectList".equals(xpp.getName())
							&& subjectList != null) {
						union.setSubjectList(subjectList);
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

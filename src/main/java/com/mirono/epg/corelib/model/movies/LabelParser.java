/*
 * Builds a list of Label objects from an XML reply: each Label element gets a name list made of a
 * fixed first entry followed by the text of its LabelName children, in order. Call parser() before
 * getList(), which stays null until parsing starts.
 */
package com.mirono.epg.corelib.model.movies;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class LabelParser {
	private String httpMessage;
	private Label label;
	private List<Label> labelList;
	private List<String> labelNameList;

	public LabelParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public List<Label> getList() {
		return labelList;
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
					labelList=new ArrayList<Label>();
					break;
				case XmlPullParser.START_TAG:
					if ("Label".equals(xpp.getName())) {
						label = new Label();
						// The fixed entry comes first, so a Label with no LabelName children still
						// has a one-element list.
						labelNameList = new ArrayList<String>();
						labelNameList.add("全部");
					} else {
						if (label != null) {
							if ("LabelName".equals(xpp.getName())) {
								labelNameList.add(xpp.nextText());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// Only a closed Label is stored; any exception ends the parse silently,
					// keeping the labels finished so far.
					if ("Label".equals(xpp.getName()) && label != null&&labelNameList!=null) {
						label.setLabelNameList(labelNameList);
						labelList.add(label);
						label=null;
						labelNameList=null;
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

/*
 * Reads a resume-play reply into a ResumePlay. It holds an optional DataResult and a list of
 * ResumeInfo entries, each with content file id, content index, play progress and device type
 * taken from attributes. The ResumePlay and its list are made at START_DOCUMENT and the list is
 * attached at once, so entries added later show through the returned object. Call parser() before
 * getResumePlay(). Parse errors are printed and whatever was read is kept.
 */
package com.mirono.epg.corelib.model.transscreen;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ResumePlayParser {
	private ResumePlay info;
	private String httpMessage;
	private DataResult dataResult;
	private List<ResumePlay.ResumeInfo> resumeInfoList;
	private ResumePlay.ResumeInfo resumeInfo;

	public ResumePlayParser(String httpMessage) {
		this.httpMessage = httpMessage;
	}

	public ResumePlay getResumePlay() {
		return info;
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

					String tagName = xpp.getName();

					if ("DataResult".equals(tagName)) {
						// This DataResult is set on the result only when its end tag is reached.
						dataResult = new DataResult();
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {

							if ("resultCode".equals(xpp.getAttributeName(i))) {
								dataResult.setResultCode(xpp.getAttributeValue(i));
							}

						}
					} else if ("ResultText".equals(tagName)) {
						// ResultText is kept only after a DataResult start has been seen;
						// otherwise it is ignored.
						if (dataResult != null) {
							dataResult.setResultText(xpp.nextText());
						}
					} else if ("ResumeInfo".equals(tagName)) {
						// Each ResumeInfo start makes a fresh object, so each end tag adds its own
						// entry. Repeated entries in the reply stay separate in the list.
						resumeInfo = new ResumePlay.ResumeInfo();
						int count = xpp.getAttributeCount();
						for (int i = 0; i < count; i++) {

							if ("contentFileId".equals(xpp.getAttributeName(i))) {
								resumeInfo.setContentFileId(xpp.getAttributeValue(i));
							} else if ("contentIndex".equals(xpp.getAttributeName(i))) {
								resumeInfo.setContentIndex(xpp.getAttributeValue(i));
							} else if ("playProgress".equals(xpp.getAttributeName(i))) {
								resumeInfo.setPlayProgress(xpp.getAttributeValue(i));
							} else if ("deviceType".equals(xpp.getAttributeName(i))) {
								resumeInfo.setDeviceType(xpp.getAttributeValue(i));
							}

						}
					}

					break;
				case XmlPullParser.START_DOCUMENT:
					info = new ResumePlay();
					resumeInfoList = new ArrayList<ResumePlay.ResumeInfo>();
					info.setResumeInfoList(resumeInfoList);
					break;
				case XmlPullParser.END_TAG:
					if ("DataResult".equals(xpp.getName()) && dataResult != null) {
						info.setDataResult(dataResult);
					}
					if ("ResumeInfo".equals(xpp.getName()) && resumeInfo != null) {
						resumeInfoList.add(resumeInfo);
					}
					break;
				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

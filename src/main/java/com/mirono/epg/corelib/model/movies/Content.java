/*
 * Serializable bean of fourteen string fields; each getter returns and each setter stores a value
 * unchanged, so nothing is parsed, checked or derived here.
 */
package com.mirono.epg.corelib.model.movies;

import java.io.Serializable;

/**
 * One episode of a film, filled by DetailParser from a Content element's attributes. Every value
 * is the raw attribute text, or null when the attribute was absent.
 */
public class Content implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it makes instances serialized earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields keep capitalized names. Each setter takes a lower-camel parameter and assigns it to
	 * the field without this, which works because the two spellings differ.
	 */
	private String ContentName;
	private String DownUrl;
	private String FilmContentID;
	/**
	 * FilmSize, LongTime and the play start and stop times are text, so any arithmetic on them
	 * needs a parse that copes with null or non-numeric values.
	 */
	private String FilmSize;
	private String LongTime;
	private String PackType;
	/**
	 * Holds the DiaglogType attribute.
	 */
	private String DialogType;
	/**
	 * ContentIndex is text, so sorting episodes by it compares characters unless it is parsed
	 * first: "10" sorts before "9".
	 */
	private String ContentIndex;
	private String Rate;
	/**
	 * Is3dvideo and Format_3d are independent strings; nothing here keeps them consistent with
	 * each other.
	 */
	private String Is3dvideo;
	private String Format_3d;
	private String Fid;
	private String PlayStartTime;
	private String PlayStopTime;

	public String getContentName() {
		return ContentName;
	}

	public void setContentName(String contentName) {
		ContentName = contentName;
	}

	public String getDownUrl() {
		return DownUrl;
	}

	public void setDownUrl(String downUrl) {
		DownUrl = downUrl;
	}

	public String getFilmContentID() {
		return FilmContentID;
	}

	public void setFilmContentID(String filmContentID) {
		FilmContentID = filmContentID;
	}

	public String getFilmSize() {
		return FilmSize;
	}

	public void setFilmSize(String filmSize) {
		FilmSize = filmSize;
	}

	public String getLongTime() {
		return LongTime;
	}

	public void setLongTime(String longTime) {
		LongTime = longTime;
	}

	public String getPackType() {
		return PackType;
	}

	public void setPackType(String packType) {
		PackType = packType;
	}

	public String getDialogType() {
		return DialogType;
	}

	public void setDialogType(String dialogType) {
		DialogType = dialogType;
	}

	public String getContentIndex() {
		return ContentIndex;
	}

	public void setContentIndex(String contentIndex) {
		ContentIndex = contentIndex;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public String getIs3dvideo() {
		return Is3dvideo;
	}

	public void setIs3dvideo(String is3dvideo) {
		Is3dvideo = is3dvideo;
	}

	public String getFormat_3d() {
		return Format_3d;
	}

	public void setFormat_3d(String format_3d) {
		Format_3d = format_3d;
	}

	public String getFid() {
		return Fid;
	}

	public void setFid(String fid) {
		Fid = fid;
	}

	public String getPlayStartTime() {
		return PlayStartTime;
	}

	public void setPlayStartTime(String playStartTime) {
		PlayStartTime = playStartTime;
	}

	public String getPlayStopTime() {
		return PlayStopTime;
	}

	public void setPlayStopTime(String playStopTime) {
		PlayStopTime = playStopTime;
	}

}

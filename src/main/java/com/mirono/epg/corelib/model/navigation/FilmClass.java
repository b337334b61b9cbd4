/*
 * Serializable bean of eighteen string fields; each getter and setter passes its value through
 * unchanged, so the class parses, checks and derives nothing.
 */
package com.mirono.epg.corelib.model.navigation;

import java.io.Serializable;

/**
 * One category (navigation item or topic), filled from a FilmClass element's attributes. Every
 * value is the raw attribute text, counts included, or null when the attribute was absent.
 */
public class FilmClass implements Serializable {

	/**
	 * Fixed version for Java serialization; changing it makes instances serialized before it
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Field names are capitalized. Setters take lower-camel parameters and assign without this,
	 * which works only because the spellings differ.
	 */
	private String FilmClassID;
	private String FilmClassName;
	/**
	 * FilmCount and Count are separate fields; neither is computed from the other or from any
	 * list.
	 */
	private String FilmCount;
	private String FilmClassUrl;
	private String Version;
	private String Time;
	/**
	 * PageCount is text here, unlike the int pageCount of FilmClassAndPageInfo, so copying it
	 * across needs a parse that handles null and non-digits.
	 */
	private String PageCount;
	/**
	 * IcoID and IcoUrl are stored apart; setting one never fills the other.
	 */
	private String IcoID;
	private String IcoUrl;
	private String ChannelId;
	private String ChannelCode;
	/**
	 * Intro is free text, stored as given with no trimming.
	 */
	private String Intro;
	private String Count;
	private String KeyValue;
	private String Mtype;
	private String Template;
	/**
	 * The two image addresses are independent, so a caller wanting a fallback from one to the
	 * other must choose it itself.
	 */
	private String SmallImgUrl;
	private String BigImgUrl;

	public String getFilmClassID() {
		return FilmClassID;
	}

	public void setFilmClassID(String filmClassID) {
		FilmClassID = filmClassID;
	}

	public String getFilmClassName() {
		return FilmClassName;
	}

	public void setFilmClassName(String filmClassName) {
		FilmClassName = filmClassName;
	}

	public String getFilmCount() {
		return FilmCount;
	}

	public void setFilmCount(String filmCount) {
		FilmCount = filmCount;
	}

	public String getFilmClassUrl() {
		return FilmClassUrl;
	}

	public void setFilmClassUrl(String filmClassUrl) {
		FilmClassUrl = filmClassUrl;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getPageCount() {
		return PageCount;
	}

	public void setPageCount(String pageCount) {
		PageCount = pageCount;
	}

	public String getIcoID() {
		return IcoID;
	}

	public void setIcoID(String icoID) {
		IcoID = icoID;
	}

	public String getIcoUrl() {
		return IcoUrl;
	}

	public void setIcoUrl(String icoUrl) {
		IcoUrl = icoUrl;
	}

	public String getChannelId() {
		return ChannelId;
	}

	public void setChannelId(String channelId) {
		ChannelId = channelId;
	}

	public String getChannelCode() {
		return ChannelCode;
	}

	public void setChannelCode(String channelCode) {
		ChannelCode = channelCode;
	}

	public String getIntro() {
		return Intro;
	}

	public void setIntro(String intro) {
		Intro = intro;
	}

	public String getCount() {
		return Count;
	}

	public void setCount(String count) {
		Count = count;
	}

	public String getKeyValue() {
		return KeyValue;
	}

	public void setKeyValue(String keyValue) {
		KeyValue = keyValue;
	}

	public String getMtype() {
		return Mtype;
	}

	public void setMtype(String mtype) {
		Mtype = mtype;
	}

	public String getTemplate() {
		return Template;
	}

	public void setTemplate(String template) {
		Template = template;
	}

	public String getSmallImgUrl() {
		return SmallImgUrl;
	}

	public void setSmallImgUrl(String smallImgUrl) {
		SmallImgUrl = smallImgUrl;
	}

	public String getBigImgUrl() {
		return BigImgUrl;
	}

	public void setBigImgUrl(String bigImgUrl) {
		BigImgUrl = bigImgUrl;
	}

}

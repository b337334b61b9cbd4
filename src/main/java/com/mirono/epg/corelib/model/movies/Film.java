/*
 * Serializable holder for one film's descriptive data, with every value kept as an unparsed
 * string, sizes, durations, counts and years included. DetailParser fills the core fields from the
 * Film element's attributes. It fills name, actor, description, director, watch focus,
 * introduction and related tag from child element text. The related-recommendation images, episode
 * counts, template, content type, price and similar fields are not filled there and change only
 * through their setters. Each getter returns exactly what was last set, and every field but
 * isFavorite starts as null.
 */
package com.mirono.epg.corelib.model.movies;

import java.io.Serializable;

/**
 * Every field is a String, so default serialization covers them all without custom writeObject
 * logic.
 */
public class Film implements Serializable {

	/**
	 * Fixed at 1L so serialized Film objects stay readable after fields are added; a field missing
	 * from an older stream comes back null.
	 */
	private static final long serialVersionUID = 1L;
	private String FilmID;
	/**
	 * Raw attribute text; callers parse it themselves and must handle null when the attribute was
	 * absent.
	 */
	private String FilmSize;
	private String ContentCount;
	private String SourceID;
	private String Area;
	private String FilmFormat;
	private String ImgUrl;
	private String ImgUrlB;
	private String Language;
	private String SourceName;
	private String SourceUrl;
	private String LongTime;
	private String Mark;
	private String FilmType;
	private String Hd;
	private String Year;
	/**
	 * Holds the Mtype attribute; its accessors are getMType and setMType.
	 */
	private String MType;
	private String Mid;
	private String Grade;
	private String PreviewLength;
	private String FilmName;
	private String Actor;
	private String Description;
	private String Director;
	private String WatchFocus;
	private String Introduction;
	/**
	 * Not filled by DetailParser, which writes the ContentTrueCount attribute into Detail instead.
	 */
	private String ContentTrueCount;
	private String relateColumnImgS;
	private String relateColumnImgB;
	/**
	 * Starts as the empty string rather than null, so comparisons need no null check until
	 * something sets null.
	 */
	private String isFavorite = "";
	/**
	 * 相关推荐在电影详情中的使用
	 */
	private String relateImgS; // 相关推荐小海报
	private String relateImgB; // 相关推荐大海报
	private String relateName; // 相关推荐 名称

	private String currentEpisodeCount; // 当前更新至
	private String episodCount; // 总共几集

	public String getStype() {
		return Stype;
	}

	public void setStype(String stype) {
		Stype = stype;
	}

	private String Stype;
	/**
	 * 获取相关影片
	 */
	private String InterfaceUrl;// 根据此url获取相关
	private String Template;
	private String ContentType;

	public String getContentType() {
		return ContentType;
	}

	public void setContentType(String contentType) {
		ContentType = contentType;
	}

	public String getTemplate() {
		return Template;
	}

	public void setTemplate(String template) {
		Template = template;
	}

	private String ImgUrlZ; // 相关影片图片

	public String getImgUrlZ() {
		return ImgUrlZ;
	}

	public void setImgUrlZ(String imgUrlZ) {
		ImgUrlZ = imgUrlZ;
	}

	public String getRelateColumnImgS() {
		return relateColumnImgS;
	}

	public void setRelateColumnImgS(String relateColumnImgS) {
		this.relateColumnImgS = relateColumnImgS;
	}

	public String getRelateColumnImgB() {
		return relateColumnImgB;
	}

	public void setRelateColumnImgB(String relateColumnImgB) {
		this.relateColumnImgB = relateColumnImgB;
	}

	public String getContentTrueCount() {
		return ContentTrueCount;
	}

	public void setContentTrueCount(String contentTrueCount) {
		ContentTrueCount = contentTrueCount;
	}

	public String getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	public String getInterfaceUrl() {
		return InterfaceUrl;
	}

	public void setInterfaceUrl(String interfaceUrl) {
		InterfaceUrl = interfaceUrl;
	}

	public String getRelateImgS() {
		return relateImgS;
	}

	public void setRelateImgS(String relateImgS) {
		this.relateImgS = relateImgS;
	}

	public String getRelateImgB() {
		return relateImgB;
	}

	public void setRelateImgB(String relateImgB) {
		this.relateImgB = relateImgB;
	}

	public String getRelateName() {
		return relateName;
	}

	public void setRelateName(String relateName) {
		this.relateName = relateName;
	}

	public String getCurrentEpisodeCount() {
		return currentEpisodeCount;
	}

	public void setCurrentEpisodeCount(String currentEpisodeCount) {
		this.currentEpisodeCount = currentEpisodeCount;
	}

	public String getEpisodCount() {
		return episodCount;
	}

	public void setEpisodCount(String episodCount) {
		this.episodCount = episodCount;
	}

	/**
	 * 类型
	 */
	private String RelatedTag;

	/**
	 * Not filled by DetailParser; a price arrives only through setMoviePrice.
	 */
	private String MoviePrice;

	public String getRelatedTag() {
		return RelatedTag;
	}

	public void setRelatedTag(String relatedTag) {
		// DetailParser calls this with the text of a RelatedTag child element.
		RelatedTag = relatedTag;
	}

	public String getFilmID() {
		return FilmID;
	}

	public void setFilmID(String filmID) {
		FilmID = filmID;
	}

	public String getFilmSize() {
		return FilmSize;
	}

	public void setFilmSize(String filmSize) {
		FilmSize = filmSize;
	}

	public String getContentCount() {
		return ContentCount;
	}

	public void setContentCount(String contentCount) {
		ContentCount = contentCount;
	}

	public String getSourceID() {
		return SourceID;
	}

	public void setSourceID(String sourceID) {
		SourceID = sourceID;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getFilmFormat() {
		return FilmFormat;
	}

	public void setFilmFormat(String filmFormat) {
		FilmFormat = filmFormat;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getImgUrlB() {
		return ImgUrlB;
	}

	public void setImgUrlB(String imgUrlB) {
		ImgUrlB = imgUrlB;
	}

	public String getLanguage() {
		return Language;
	}

	public void setLanguage(String language) {
		Language = language;
	}

	public String getSourceName() {
		return SourceName;
	}

	public void setSourceName(String sourceName) {
		SourceName = sourceName;
	}

	public String getSourceUrl() {
		return SourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		SourceUrl = sourceUrl;
	}

	public String getLongTime() {
		return LongTime;
	}

	public void setLongTime(String longTime) {
		LongTime = longTime;
	}

	public String getMark() {
		return Mark;
	}

	public void setMark(String mark) {
		Mark = mark;
	}

	public String getFilmType() {
		return FilmType;
	}

	public void setFilmType(String filmType) {
		FilmType = filmType;
	}

	public String getHd() {
		return Hd;
	}

	public void setHd(String hd) {
		Hd = hd;
	}

	public String getYear() {
		return Year;
	}

	public void setYear(String year) {
		Year = year;
	}

	public String getMType() {
		return MType;
	}

	public void setMType(String mType) {
		MType = mType;
	}

	public String getMid() {
		return Mid;
	}

	public void setMid(String mid) {
		Mid = mid;
	}

	public String getGrade() {
		return Grade;
	}

	public void setGrade(String grade) {
		Grade = grade;
	}

	public String getPreviewLength() {
		return PreviewLength;
	}

	public void setPreviewLength(String previewLength) {
		PreviewLength = previewLength;
	}

	public String getFilmName() {
		return FilmName;
	}

	/**
	 * Set from the FilmName child element's text, so it stays null when the response carries only
	 * attributes.
	 */
	public void setFilmName(String filmName) {
		FilmName = filmName;
	}

	public String getActor() {
		return Actor;
	}

	public void setActor(String actor) {
		Actor = actor;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getDirector() {
		return Director;
	}

	public void setDirector(String director) {
		Director = director;
	}

	public String getWatchFocus() {
		return WatchFocus;
	}

	public void setWatchFocus(String watchFocus) {
		WatchFocus = watchFocus;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	/**
	 * Static accessor for the version constant; it returns 1L regardless of any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getMoviePrice() {
		return MoviePrice;
	}

	public void setMoviePrice(String moviePrice) {
		MoviePrice = moviePrice;
	}

}

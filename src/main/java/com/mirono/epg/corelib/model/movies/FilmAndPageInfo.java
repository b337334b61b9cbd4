package com.mirono.epg.corelib.model.movies;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a film list: the films and the paging numbers that came with them. The counts
 * start at 0 and the list and image url at null.
 */
public class FilmAndPageInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int pageCount;
	private int pageIndex;
	/**
	 * SmallImgUrl of the enclosing list element.
	 */
	private String imageUrl;
	private List<Film> filmList;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public List<Film> getFilmList() {
		return filmList;
	}

	public void setFilmList(List<Film> filmList) {
		this.filmList = filmList;
	}

}

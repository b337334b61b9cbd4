package com.mirono.epg.corelib.model.navigation;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a category list, such as the topics, with the paging numbers of the FilmClassList
 * element. The counts start at 0 and the list and image url at null.
 */
public class FilmClassAndPageInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int pageCount;
	private int pageIndex;
	/**
	 * SmallImgUrl of the FilmClassList element.
	 */
	private String imageUrl;
	private List<FilmClass> filmClassList;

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

	public List<FilmClass> getFilmClassList() {
		return filmClassList;
	}

	public void setFilmClassList(List<FilmClass> filmClassList) {
		this.filmClassList = filmClassList;
	}

}

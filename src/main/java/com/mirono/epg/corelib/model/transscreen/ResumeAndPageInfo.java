package com.mirono.epg.corelib.model.transscreen;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the play history: its films and the paging numbers that came with them.
 */
public class ResumeAndPageInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int pageCount;
	private int pageIndex;
	private List<ResumeFilm> filmList;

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

	public List<ResumeFilm> getFilmList() {
		return filmList;
	}

	public void setFilmList(List<ResumeFilm> filmList) {
		this.filmList = filmList;
	}
}

package com.mirono.epg.corelib.model.movies;

import com.mirono.epg.corelib.model.account.Product;

import java.io.Serializable;
import java.util.List;

/**
 * A film's detail page: the film, its episodes and the products that sell it, plus the two
 * episode counts from the ContentSet element. Every field stays null until DetailParser sets it.
 */
public class Detail implements Serializable {

	private static final long serialVersionUID = 1L;
	private Film film;
	private List<Content> contentList;
	private List<Product> productList;
	/**
	 * ContentCount attribute: the number of episodes the film has in all.
	 */
	private String totalSize;
	/**
	 * ContentTrueCount attribute: the number of episodes online now.
	 */
	private String onLineSize;

	public Film getFilm() {
		return film;
	}

	public void setFilm(Film film) {
		this.film = film;
	}

	public List<Content> getContentList() {
		return contentList;
	}

	public void setContentList(List<Content> contentList) {
		this.contentList = contentList;
	}

	public List<Product> getProductList() {
		return productList;
	}

	public void setProductList(List<Product> productList) {
		this.productList = productList;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}

	public String getOnLineSize() {
		return onLineSize;
	}

	public void setOnLineSize(String onLineSize) {
		this.onLineSize = onLineSize;
	}

}

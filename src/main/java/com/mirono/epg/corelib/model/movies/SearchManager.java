/*
 * Runs movie searches and fetches search filter labels and related films, building each query URL
 * from the endpoints in AuthManager's UrlList and parsing the body that NetUtil.connectServer
 * downloads. Keyword searches go either to the pay-list endpoint (searchMovies) or to the
 * search-all index endpoint (searchIndex), with SearchType choosing the pinyin mode. Channel
 * filtering and label requests use the search-channel endpoint. Responses are parsed by
 * FilmAndPageInfoParser, LabelParser or MovieInfoParser, and each network method returns null when
 * the UrlList is missing or the request fails. The singleton caches the year and area labels after
 * the first non-empty fetch, and this class never clears that cache.
 */
package com.mirono.epg.corelib.model.movies;

import android.text.TextUtils;

import com.mirono.epg.corelib.model.auth.AuthManager;
import com.mirono.epg.corelib.model.auth.UrlList;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.tvutils.NetUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchManager {

	private static SearchManager instance = new SearchManager();

	/**
	 * Filled by getYearAndAreaLabel and left null until a fetch returns at least one label, so it
	 * is never an empty list.
	 */
	private List<Label> yearAndAreas = null;

	private SearchManager() {
	};

	public static SearchManager GetInstance() {
		return instance;
	}

	/**
	 * 功能：搜索影片，支持简拼和全拼 --------------------------------------
	 * 参数：keywords(关键字) currentPageNo(第几页) pageSize(每页记录数)
	 * searchType(搜索类型) 返回值：FilmAndPageInfo --------------------------------------
	 */
	public FilmAndPageInfo searchMovies(String keywords, int currentPageNo,
			int pageSize, SearchType searchType) {

		StringBuffer buffer = new StringBuffer();
		FilmAndPageInfo filmAndPageInfo = null;
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {
			StringBuffer url = new StringBuffer(urlList.getPayList());
			url.append("&ctype=5");
			url.append("&keytype=all");
			url.append("&keywords=");
			// keywords are appended as given; no URL encoding happens here.
			url.append(keywords);
			// Keyword, or a null searchType, adds no keypinyin parameter at all.
			if (searchType == SearchType.JianPin) {
				// 简拼
				url.append("&keypinyin=1");
			} else if (searchType == SearchType.QuanPin) {
				// 全拼
				url.append("&keypinyin=0");
			}
			url.append("&page=");
			url.append(currentPageNo);
			url.append("&pagesize=");
			url.append(pageSize);

			if (NetUtil.connectServer(url.toString(), buffer)) {
				LogUtil.d("searchMovies---Url----------->" + url);
				String httpString = buffer.toString();
				FilmAndPageInfoParser parser = new FilmAndPageInfoParser(
						httpString);
				parser.parser();
				filmAndPageInfo = parser.getFilmAndPageInfo();
			}
		}
		return filmAndPageInfo;
	}

	/**
	 * 功能：频道内搜索影片 -------------------------------------- 参数：channelID(频道ID) year(年份)
	 * area(地区) type(类型) pageNo(第几页) pageSize(每页记录数)
	 * 返回值：FilmAndPageInfo --------------------------------------
	 */
	public FilmAndPageInfo searchMoviesInChannel(String channelID, String year,
			String area, String type, int currentPageNo, int pageSize) {

		StringBuffer buffer = new StringBuffer();
		FilmAndPageInfo filmAndPageInfo = null;
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {

			String url = urlList.getSearchChannel();
			try {
				// Only area, type and year are encoded, while channelID goes in as given.
				// URLEncoder.encode throws NullPointerException on a null argument, so all three
				// must be non-null.
				area = URLEncoder.encode(area, "UTF-8");
				type = URLEncoder.encode(type, "UTF-8");
				year = URLEncoder.encode(year, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Example: channelID 7, year 2010, area A, type B, page 1 and size 20 give the suffix
			// &ctype=2&typekey=5&column=7&zone=A&time=2010&style=B&page=1&pagesize=20.
			url = url + "&ctype=" + 2 + "&typekey=" + 5 + "&column="
					+ channelID + "&zone=" + area + "&time=" + year + "&style="
					+ type + "&page=" + currentPageNo + "&pagesize=" + pageSize;
			if (NetUtil.connectServer(url, buffer)) {
				LogUtil.d("searchMoviesInChannel---Url----------->" + url);
				String httpString = buffer.toString();
				FilmAndPageInfoParser filmParser = new FilmAndPageInfoParser(
						httpString);
				filmParser.parser();
				filmAndPageInfo = filmParser.getFilmAndPageInfo();
			}
		}
		return filmAndPageInfo;
	}
	
	/**
	 * Sends the same request as the six-argument overload plus a trailing sort parameter. sort is
	 * not encoded, and string concatenation turns a null sort into the text "null".
	 */
	public FilmAndPageInfo searchMoviesInChannel(String channelID, String year,
			String area, String type, int currentPageNo, int pageSize, String sort) {

		StringBuffer buffer = new StringBuffer();
		FilmAndPageInfo filmAndPageInfo = null;
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {

			String url = urlList.getSearchChannel();
			try {
				area = URLEncoder.encode(area, "UTF-8");
				type = URLEncoder.encode(type, "UTF-8");
				year = URLEncoder.encode(year, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			url = url + "&ctype=" + 2 + "&typekey=" + 5 + "&column="
					+ channelID + "&zone=" + area + "&time=" + year + "&style="
					+ type + "&page=" + currentPageNo + "&pagesize=" + pageSize + "&sort=" + sort;
			if (NetUtil.connectServer(url, buffer)) {
				LogUtil.d("searchMoviesInChannel---Url----------->" + url);
				String httpString = buffer.toString();
				FilmAndPageInfoParser filmParser = new FilmAndPageInfoParser(
						httpString);
				filmParser.parser();
				filmAndPageInfo = filmParser.getFilmAndPageInfo();
			}
		}
		return filmAndPageInfo;
	}

	/**
	 * 功能：获取有效的搜索数据 -------------------------------------- 参数： 返回值：Label 获取有效的搜索数据
	 * --------------------------------------
	 */
	public Label getTypeLabel() {

		// Makes no network request: each call builds a new Label holding seven hard-coded names in
		// a fixed order.
		Label label = new Label();
		List<String> labelNameList = new ArrayList<String>();
		labelNameList.add("全部");
		labelNameList.add("爱情");
		labelNameList.add("喜剧");
		labelNameList.add("科幻");
		labelNameList.add("动作");
		labelNameList.add("战争");
		labelNameList.add("悬疑");
		label.setLabelNameList(labelNameList);

		return label;
	}

	/**
	 * 功能：获取到的当前数据. 参数： 返回值：Label 获取有效的搜索数据
	 * --------------------------------------
	 */
	public Label getTypeLabel(String cate) {

		// Queries the search-channel endpoint with ctype=100 for the given cate and keeps only the
		// first label parsed; a missing or empty parser list leaves the result null.
		Label label = null;
		StringBuffer buffer = new StringBuffer();
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {

			String url_head = urlList.getSearchChannel();
			String url = url_head + "&ctype=" + 100 + "&cate=" + cate;
			if (NetUtil.connectServer(url, buffer)) {
				LogUtil.d("getTypeLabel---Url----------->" + url);
				String httpString = buffer.toString();
				LabelParser labelParser = new LabelParser(httpString);
				labelParser.parser();
				if (labelParser.getList() != null
						&& labelParser.getList().size() > 0)

					label = labelParser.getList().get(0);
			}
		}

		return label;
	}

	/**
	 * 功能： 获取年份和地区的标签 -------------------------------------- 参数： 返回值：List<Label>
	 * --------------------------------------
	 */
	public List<Label> getYearAndAreaLabel() {

		// Serves the cached labels when present. The cache is assigned only when the parser
		// returns labels, so a failed or empty fetch is retried on the next call.
		if (yearAndAreas != null && yearAndAreas.size() > 0) {
			return yearAndAreas;
		}

		StringBuffer buffer = new StringBuffer();
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList == null) {
			return null;
		}

		String url_head = urlList.getSearchChannel();
		String url = url_head + "&ctype=" + 102;
		if (NetUtil.connectServer(url, buffer)) {
			LogUtil.d("getYearAndAreaLabel---Url----------->" + url);
			String httpString = buffer.toString();
			LabelParser labelParser = new LabelParser(httpString);
			labelParser.parser();
			if (labelParser.getList() != null
					&& labelParser.getList().size() > 0) {
				// A new list is built here, so the cache is a separate list from the parser's own.
				yearAndAreas = new ArrayList<Label>();
				yearAndAreas.addAll(labelParser.getList());
			}
		}
		return yearAndAreas;
	}

	/**
	 * 功能：获取相关影片的接口. -------------------------------------- 参数： mid(影片使用) pageSize
	 * (返回的相关影片数) 返回值：List<Film> --------------------------------------
	 */
	public List<Film> getRelatedMovies(String filmMid, int pageSize) {
		List<Film> filmList = null;
		StringBuffer buffer = new StringBuffer();
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {

			// filmMid and pageSize are sent as mid and limit with format=1. The films come from
			// MovieInfoParser's paged result, and null is returned when that result is null.
			String url = urlList.getRelated() + "&format=1&mid=" + filmMid
					+ "&limit=" + pageSize;
			LogUtil.d("getRelatedMovies---Url----------->" + url);
			if (NetUtil.connectServer(url, buffer)) {
				String httpString = buffer.toString();
				MovieInfoParser parser = new MovieInfoParser(httpString);
				parser.parser();
				if (parser.getFilmAndPageInfo() != null) {
					filmList = parser.getFilmAndPageInfo().getFilmList();
				}
			}
		}
		return filmList;
	}

	/**
	 * 功能：索引接口查询. -------------------------------------- 参数： keywords(关键字)
	 * currentPageNo(第几页) pageSize(每页记录数) searchType(搜索类型)
	 * categoryid(影片类型，可为空) 返回值：FilmAndPageInfo
	 * --------------------------------------
	 */
	public FilmAndPageInfo searchIndex(String keywords, int currentPageNo,
			int pageSize, SearchType searchType, String categoryid) {

		StringBuffer buffer = new StringBuffer();
		FilmAndPageInfo filmAndPageInfo = null;
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {
			StringBuffer url = new StringBuffer(urlList.getSearchAll());
			// The search field is chosen by SearchType: pyacronym for JianPin, pyname for QuanPin,
			// and cnname for Keyword or a null type.
			if (searchType == SearchType.JianPin) {
				// 简拼
				url.append("&field=pyacronym");
			} else if (searchType == SearchType.QuanPin) {
				// 全拼
				url.append("&field=pyname");
			} else {
				// 其他
				url.append("&field=cnname");
			}
			// serachtype=2 is sent in both branches; only the mtype filter depends on categoryid,
			// which TextUtils.isEmpty treats as absent when it is null or empty.
			if (!TextUtils.isEmpty(categoryid)) {
				url.append("&mtype=");
				url.append(categoryid);
				url.append("&serachtype=2");
			} else {
				url.append("&serachtype=2");
			}
			url.append("&keyword=");
			url.append(keywords);
			// This endpoint pages with pg and limit rather than the page and pagesize names used
			// by the other requests.
			url.append("&pg=");
			url.append(currentPageNo);
			url.append("&limit=");
			url.append(pageSize);

			LogUtil.d("searchIndex---Url----------->" + url.toString());
			if (NetUtil.connectServer(url.toString(), buffer)) {
				String httpString = buffer.toString();
				MovieInfoParser parser = new MovieInfoParser(httpString);
				parser.parser();
				filmAndPageInfo = parser.getFilmAndPageInfo();
			}
		}
		return filmAndPageInfo;
	}

	/**
	 * 搜索类型：简拼、全拼、关键字
	 */
	public enum SearchType {JianPin, QuanPin, Keyword}
}

/*
 * Fetches movie lists, film details, the union data and price corrections from the server, and
 * turns each response into model objects. Most methods take a base URL from AuthManager's UrlList,
 * append query parameters, download the body into a StringBuffer with NetUtil.connectServer, and
 * hand the text to a parser made for that response. getMovies, getDetailFromSrcUrl and
 * getFilmsOfTopic take a URL from the caller instead. Fetch methods return null without calling a
 * parser when a needed UrlList is missing or connectServer reports failure, so callers must check
 * for null. getMoviesListForPrice is the exception: on failure it returns its input list
 * unchanged.
 */
package com.mirono.epg.corelib.model.movies;

import com.mirono.epg.corelib.model.auth.AuthManager;
import com.mirono.epg.corelib.model.auth.UrlList;
import com.mirono.epg.corelib.model.navigation.FilmClassAndPageInfo;
import com.mirono.epg.corelib.model.navigation.FilmClassAndPageInfoParser;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.tvutils.NetUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电影相关的请求封装，包括：各种电影列表的获取；电影详细信息的获取；纠正电影 价格。
 */
public class MovieManager {

	public static final String TOPIC = "1";

	public static final String TOPIC_VER = "topic_ver";
	public static final String TOPIC_HOR = "topic_hor";

	/**
	 * Created eagerly when the class loads; the private constructor makes GetInstance the only way
	 * to obtain a MovieManager.
	 */
	private static MovieManager instance = new MovieManager();

	private MovieManager() {
	};

	public static MovieManager GetInstance() {
		return instance;
	}

	/**
	 * 功能 ：获取推荐列表 -------------------------------------- 参数 ： 返回值： List<Film>
	 * --------------------------------------
	 */
	public List<Film> getRecommendMovies() {
		List<Film> list = null;
		StringBuffer buffer = new StringBuffer();
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {
			String url = urlList.getRecommend();
			LogUtil.d("getRecommendMovies-->" + url);
			// connectServer fills buffer with the response body and returns true on success; only
			// then is the body parsed, so list stays null on any failure.
			if (NetUtil.connectServer(url, buffer)) {
				String httpString = buffer.toString();
				FilmParser filmParser = new FilmParser(httpString);
				filmParser.parser();
				list = filmParser.getList();
			}
		}
		return list;
	}

	/**
	 * Same flow as getRecommendMovies, but against the top-view URL.
	 */
	public List<Film> getTopViewMovies() {
		List<Film> list = null;
		StringBuffer buffer = new StringBuffer();
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {
			String url = urlList.getTopView();
			LogUtil.d("getTopViewMovies-->" + url);
			if (NetUtil.connectServer(url, buffer)) {
				String httpString = buffer.toString();
				FilmParser filmParser = new FilmParser(httpString);
				filmParser.parser();
				list = filmParser.getList();
			}
		}
		return list;
	}

	/**
	 * 功能 ：请求一个电影列表，列表的URL分很多种 参数：url(该列表的请求URL) pageNo(第几页) pageSize(每页记录数)
	 * 返回值： FilmAndPageInfo (包括列表信息及分页信息) --------------------------------------
	 */
	public FilmAndPageInfo getMovies(String url, int currentPageNo, int pageSize) {

		FilmAndPageInfo filmAndPageInfo = null;

		StringBuffer buffer = new StringBuffer();
		// Paging is appended here, and the suffix starts with '&', so url must already carry a
		// query string; a null or empty url becomes an empty string that is still passed to
		// connectServer.
		url = getCurrentPageUrl(url, currentPageNo, pageSize);
		LogUtil.d("getMovies---Url----------->" + url);
		if (NetUtil.connectServer(url, buffer)) {
			String httpString = buffer.toString();
			FilmAndPageInfoParser filmParser = new FilmAndPageInfoParser(
					httpString);
			filmParser.parser();
			filmAndPageInfo = filmParser.getFilmAndPageInfo();
		}
		return filmAndPageInfo;
	}

	/**
	 * Example: initUrl "base?c=3" with page 2 and size 20 gives "base?c=3&page=2&pagesize=20". A
	 * null or empty initUrl yields "" rather than null, so callers never receive null from here.
	 */
	private String getCurrentPageUrl(String initUrl, int currentPageNo,
			int pageSize) {
		if (initUrl != null && !"".equals(initUrl)) {
			StringBuilder builder = new StringBuilder(initUrl);
			builder.append("&page=").append(currentPageNo);
			builder.append("&pagesize=").append(pageSize);
			return builder.toString();
		}
		return "";
	}

	/**
	 * 功能： 请求影片详情列表 参数：url(影片详情的请求url) 返回值： Detail (影片详情)
	 * --------------------------------------
	 */
	public Detail getDetailFromSrcUrl(String srcUrl) {

		Detail detail = null;
		StringBuffer buffer = new StringBuffer();
		// nopage=1 is appended every time, and it starts with '&', so srcUrl is expected to
		// already contain a query string.
		String url = srcUrl + "&nopage=" + 1;
		LogUtil.d("getDetailFromSrcUrl---Url----------->" + url);
		if (NetUtil.connectServer(url, buffer)) {
			String httpString = buffer.toString();
			DetailParser detailParser = new DetailParser(httpString);
			detailParser.parser();
			detail = detailParser.getDetail();
		}

		return detail;
	}

	/**
	 * 功能：按照mid号查询 参数：mid 返回值： Detail
	 * --------------------------------------
	 */
	public Detail getDetailFromMid(String mid) {
		Detail detail = null;
		StringBuffer buffer = new StringBuffer();
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {
			// Reuses the pay-list endpoint with ctype=4 and filmmid to fetch a single film's
			// detail; mid is concatenated as given, with no URL encoding.
			String url = urlList.getPayList() + "&nopage=" + 1
					+ "&ctype=4&filmmid=" + mid;
			LogUtil.d("getDetailFromMid-->" + url);
			if (NetUtil.connectServer(url, buffer)) {
				String httpString = buffer.toString();
				DetailParser detailParser = new DetailParser(httpString);
				detailParser.parser();
				detail = detailParser.getDetail();
			}
		}
		return detail;
	}

	/**
	 * 功能：请求联播接口 参数： 返回值： Union
	 * --------------------------------------
	 */
	public Union getUnion() {
		Union union = null;
		StringBuffer buffer = new StringBuffer();
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {
			String url = urlList.getUnion();
			LogUtil.d("getUnion---Url----------->" + url);
			if (NetUtil.connectServer(url, buffer)) {
				String httpString = buffer.toString();
				// The union response has its own XML layout, so it goes to UnionParser instead of
				// a film parser.
				UnionParser unionParser = new UnionParser(httpString);
				unionParser.parser();
				union = unionParser.getUnion();
			}
		}
		return union;
	}

	/**
	 * 功能：请求Top排行榜 -------------------------------------- 参数： 返回值：List<Film>
	 * film --------------------------------------
	 */
	public List<Film> getFilmTopRank() {

		List<Film> filmList = null;
		StringBuffer buffer = new StringBuffer();
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {
			// A fixed page size of 10 is sent and no page number, so only one page of the film
			// ranking is returned.
			String url = urlList.getRankFilm() + "&pagesize=" + 10;
			LogUtil.d("getFilmTopRank---Url----------->" + url);
			if (NetUtil.connectServer(url, buffer)) {
				String httpString = buffer.toString();
				FilmParser filmParser = new FilmParser(httpString);
				filmParser.parser();
				filmList = filmParser.getList();
			}
		}
		return filmList;
	}

	/**
	 * 功能：请求TVTop排行榜 -------------------------------------- 参数： 返回值：
	 * List<Film> film --------------------------------------
	 */
	public List<Film> getDSJTopRank() {

		List<Film> filmList = null;
		StringBuffer buffer = new StringBuffer();
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {
			// Same request shape as getFilmTopRank, but against the teleplay ranking URL, again
			// limited to 10 entries.
			String url = urlList.getRankTeleplay() + "&pagesize=" + 10;
			LogUtil.d("getDSJTopRank---Url----------->" + url);
			if (NetUtil.connectServer(url, buffer)) {
				String httpString = buffer.toString();
				FilmParser filmParser = new FilmParser(httpString);
				filmParser.parser();
				filmList = filmParser.getList();
			}
		}
		return filmList;
	}

	/**
	 * 功能：请求专题列表. 参数：pageno(第几页) pageSize(每页记录数) 返回值：FilmClassAndPageInfo
	 * --------------------------------------
	 */
	public FilmClassAndPageInfo getTopicList(int currentPageNo, int pageSize) {

		FilmClassAndPageInfo filmClassAndPageInfo = null;
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList != null) {
			// The topic URL is paged through getCurrentPageUrl, and the response is parsed into
			// topic classes with paging info rather than into films.
			String url = getCurrentPageUrl(urlList.getTopic(), currentPageNo,
					pageSize);
			LogUtil.d("getTopicList-->" + url);
			StringBuffer buffer = new StringBuffer();

			if (NetUtil.connectServer(url, buffer)) {
				FilmClassAndPageInfoParser parser = new FilmClassAndPageInfoParser(
						buffer.toString());
				parser.parser();
				filmClassAndPageInfo = parser.getFilmClassAndPageInfo();
			}
		}
		return filmClassAndPageInfo;
	}

	/**
	 * 功能：获取专题的影片 -------------------------------------- 参数：url(专题的影片URL)
	 * pageNo(第几页) pageSize(每页记录条数) 返回值：FilmAndPageInfo
	 * --------------------------------------
	 */
	public FilmAndPageInfo getFilmsOfTopic(String topicSrcUrl, int pageNo,
			int pageSize) {
		FilmAndPageInfo filmAndPageInfo = null;
		StringBuffer buffer = new StringBuffer();
		// topicSrcUrl is paged the same way as in getMovies, so an empty or null value yields an
		// empty URL.
		String url = this.getCurrentPageUrl(topicSrcUrl, pageNo, pageSize);
		LogUtil.d("getFilmsOfTopic-->" + url);
		if (NetUtil.connectServer(url, buffer)) {
			FilmAndPageInfoParser parser = new FilmAndPageInfoParser(
					buffer.toString());
			parser.parser();
			filmAndPageInfo = parser.getFilmAndPageInfo();

		}
		return filmAndPageInfo;
	}

	/**
	 * 功能：纠正影片的价格 -------------------------------------- 参数：filmList(传入的影片列表)
	 * 返回值：矫正金币之后的影片列表 --------------------------------------
	 */
	public List<Film> getMoviesListForPrice(List<Film> filmList) {
		StringBuffer buffer = new StringBuffer();
		// getMoviePriceUrl returns null when AuthManager has no UrlList.
		String url = getMoviePriceUrl(filmList);
		LogUtil.d("getMoviesListForPrice------>" + url);
		if (NetUtil.connectServer(url, buffer)) {
			String httpString = buffer.toString();
			FilmPriceParser parser = new FilmPriceParser(httpString);
			// 放入到Parser中，做一次影片的金额校正
			parser.setList(filmList);
			parser.parser();
			filmList = parser.getList();
		}
		return filmList;
	}

	/**
	 * 功能：获取纠正价格的url -------------------------------------- 参数：filmList(传入的影片列表)
	 * 返回值：获取纠正价格的url --------------------------------------
	 */
	private String getMoviePriceUrl(List<Film> filmList) {
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		if (urlList == null) {
			return null;
		}
		// String.valueOf keeps the builder from throwing if getAccount returns null.
		StringBuilder url = new StringBuilder(String.valueOf(urlList.getAccount()));
		url.append("&action=movieprice&responseformat=xml");
		// The JSON object is appended through its toString with no URL encoding. For example,
		// films with mids a and b give movielist={"a":{"mtype":...},"b":{"mtype":...}}.
		url.append("&movielist=").append(getMovielist(filmList));
		return url.toString();
	}

	/**
	 * Builds one entry per film, keyed by its mid and holding its mtype. A duplicate mid
	 * overwrites the earlier entry because put replaces existing keys, and an empty list yields
	 * "{}". A null filmList throws at size(), and any JSONException from put is rethrown
	 * unchecked.
	 */
	private JSONObject getMovielist(List<Film> filmList) {
		try {
			JSONObject result = new JSONObject();
			int filmListLength = filmList.size();
			JSONObject filmEntry;
			for (int i = 0; i < filmListLength; i++) {

				filmEntry = new JSONObject();
				filmEntry.put("mtype", filmList.get(i).getMType());
				result.put(filmList.get(i).getMid(), filmEntry);
			}

			return result;
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}

/*
 * Fetches film category lists from the server and parses them with FilmClassParser. The base
 * address comes from the pay-list URL held by AuthManager; the main category list is cached in the
 * singleton after the first non-empty fetch, while sub-category lookups request the server on each
 * call. Requests go through NetUtil.connectServer, and its response text is parsed only when it
 * returns true.
 */
package com.mirono.epg.corelib.model.navigation;

import com.mirono.epg.corelib.model.auth.AuthManager;
import com.mirono.epg.corelib.model.auth.UrlList;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.tvutils.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class NavigationManager {

	public static final String THREEDIMENSIONS = "3D";
	public static final String FK = "4k";
	public static final String LIFE = "life";
	public static final String ZY = "zy";
	/**
	 * Created eagerly when the class loads; the private constructor keeps GetInstance() as the
	 * only access.
	 */
	private static NavigationManager instance = new NavigationManager();
	/**
	 * Filled by both getMainCategoryList overloads; once non-empty, either overload returns it
	 * without another request.
	 */
	private List<FilmClass> mainNavItems = null;

	private NavigationManager() {
	}

	public static NavigationManager GetInstance() {
		return instance;
	}

	public List<FilmClass> getMainCategoryList() {
		// Null or empty triggers a fetch, so a failed or empty response is retried on the next
		// call and this method may return null.
		if (mainNavItems == null || mainNavItems.size() <= 0) {
			String categoryUrl = getPayListUrl() + "&ctype=2";
			LogUtil.d("NavigationManager-->main categoryUrl-->" + categoryUrl);
			StringBuffer serverCategoryResult = new StringBuffer();
			boolean ret = NetUtil.connectServer(categoryUrl,
					serverCategoryResult);
			if (ret) {
				FilmClassParser parser = new FilmClassParser(
						serverCategoryResult.toString());
				parser.parser();
				if (parser.getList() != null && parser.getList().size() > 0) {
					mainNavItems = new ArrayList<FilmClass>();
					mainNavItems.addAll(parser.getList());
				}
			}
		}
		return mainNavItems;
	}
	
	/**
	 * The level value only shapes the request URL when the shared cache is still empty.
	 */
	public List<FilmClass> getMainCategoryList(String level) {
		if (mainNavItems == null || mainNavItems.size() <= 0) {
			String categoryUrl = getPayListUrl() + "&ctype=2&level="+level;
			LogUtil.d("NavigationManager-->main categoryUrl-->" + categoryUrl);
			StringBuffer serverCategoryResult = new StringBuffer();
			boolean ret = NetUtil.connectServer(categoryUrl,
					serverCategoryResult);
			if (ret) {
				FilmClassParser parser = new FilmClassParser(
						serverCategoryResult.toString());
				parser.parser();
				if (parser.getList() != null && parser.getList().size() > 0) {
					mainNavItems = new ArrayList<FilmClass>();
					mainNavItems.addAll(parser.getList());
				}
			}
		}
		return mainNavItems;
	}

	public List<FilmClass> getCategoryListByFilmClass(FilmClass filmClass) {
		String url = filmClass.getFilmClassUrl();
		LogUtil.d("NavigationManager-->getCategoryListByFilmClass-->url-->"
				+ url);
		return getCategoryListByUrl(url);
	}
	
	public List<FilmClass> getCategoryListByFilmClass(FilmClass filmClass,String level) {
		// The level is appended to the category's own URL before the nopage flag is added in
		// getCategoryListByUrl.
		String url = filmClass.getFilmClassUrl()+"&level="+level;
		LogUtil.d("NavigationManager-->getCategoryListByFilmClass-->url-->"
				+ url);
		return getCategoryListByUrl(url);
	}

	/**
	 * Returns a new list each time, empty rather than null when the request fails or nothing
	 * parses.
	 */
	public List<FilmClass> getCategoryListByUrl(String url) {
		List<FilmClass> rList = new ArrayList<FilmClass>();
		StringBuffer serverCategoryResult = new StringBuffer();
		String categoryUrl = url + "&nopage=1";
		LogUtil.d("NavigationManager-->categoryUrl-->" + categoryUrl);
		boolean ret = NetUtil.connectServer(categoryUrl, serverCategoryResult);
		if (ret) {
			FilmClassParser parser = new FilmClassParser(
					serverCategoryResult.toString());
			parser.parser();
			if (parser.getList() != null && parser.getList().size() > 0) {
				rList.addAll(parser.getList());
			}
		}
		return rList;
	}

	/**
	 * Falls back to an empty base string when AuthManager has no URL list yet.
	 */
	private String getPayListUrl() {
		UrlList urlList = AuthManager.GetInstance().getUrlList();
		return urlList != null ? urlList.getPayList() : "";
	}

}

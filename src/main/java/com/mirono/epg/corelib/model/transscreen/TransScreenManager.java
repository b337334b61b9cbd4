/*
 * Builds request URLs for favorites, subscriptions and play records, sends them through NetUtil
 * and turns each reply into a result object with the matching parser. The base address comes from
 * the auth manager's URL list. Every public method follows the same path: append action and
 * operation query parameters to the base URL, log it, call connectServer (or doPost for the batch
 * deletes, which send the ids as the body), and parse the buffered reply only when the call
 * reports success. A failed call yields null for object results, false for the boolean checks, and
 * the unchanged input list for the status lookup. The single instance holds no state of its own.
 */
package com.mirono.epg.corelib.model.transscreen;

import com.mirono.epg.corelib.model.auth.AuthManager;
import com.mirono.epg.corelib.model.auth.UrlList;
import com.mirono.epg.corelib.model.movies.Film;
import com.mirono.epg.corelib.model.movies.FilmAndPageInfo;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.tvutils.NetUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class TransScreenManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static TransScreenManager instance = new TransScreenManager();

    private TransScreenManager() {
    }

    public static TransScreenManager GetInstance() {
        return instance;
    }

    /**
     * Read on each request rather than cached, so a URL list replaced in the auth manager takes
     * effect on the next call; null when none is set.
     */
    private String getBaseUrl() {
        UrlList urlList = AuthManager.GetInstance().getUrlList();
        return (urlList == null ? null : urlList.getTransScreen());
    }

    /**
     * 添加收藏
     * 
     * @param mid 影视ID
     * @param title 影视名字 ，编码格式：urlEncode(urlEncode(影视名字))
     * @param imgUrl 影视大图地址
     * @return 解析后的结果，请求失败时为null
     */
    public DataResult addFavorite(String mid, String title, String imgUrl) {
        // Receives the raw reply body that NetUtil fills in.
        StringBuffer buff = new StringBuffer();
        try {
            // Encoded twice, so the server receives the name encoded two levels deep: a space
            // becomes + on the first pass and %2B on the second.
            title = URLEncoder.encode(title, "UTF-8");
            title = URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only the title is encoded; mid and imgUrl are appended exactly as given.
        String url = getBaseUrl()
                + "&action=DoFavorite&operation=AddFavorite&mid=" + mid
                + "&imgurl=" + imgUrl + "&title=" + title;
        LogUtil.d("addFavorite---Url----------->" + url);
        DataResult dataResult = null;
        // The reply is parsed only when connectServer reports success; otherwise null is returned
        // without the buffer being read.
        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            dataResult = parser.getDataResult();
        }
        return dataResult;
    }

    /**
     * 删除收藏
     * 
     * @param mids 要删除的收藏影视列表，mid以逗号分隔提交
     * @return 解析后的结果，请求失败时为null
     */
    public DataResult deleteFavorite(List<Film> mids) {
        StringBuffer buff = new StringBuffer();

        // Unlike the other calls, the ids travel in the POST body rather than the query string.
        String url = getBaseUrl() + "&action=DoFavorite&operation=DelFavorite";
        StringBuffer midBuffer = new StringBuffer();
        // Requires at least one film: an empty list throws IndexOutOfBoundsException here. The
        // first id is written before the loop so commas only separate ids; mids 11, 12 and 13 give
        // the body 11,12,13.
        midBuffer.append(mids.get(0).getMid());
        if (mids.size() > 1) {
            for (int i = 1; i < mids.size(); i++) {
                midBuffer.append(",");
                midBuffer.append(mids.get(i).getMid());
            }
        }

        LogUtil.d("deleteFavorite---Url----------->" + url);
        LogUtil.d("deleteFavorite---midBuffer----------->"
                + midBuffer.toString());
        DataResult dataResult = null;
        // doPost sends the joined ids as the request body and fills buff with the reply.
        if (NetUtil.doPost(url, midBuffer.toString(), buff)) {
            String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            dataResult = parser.getDataResult();
        }
        return dataResult;
    }

    /**
     * 删除所有收藏
     * 
     * @return 解析后的结果，请求失败时为null
     */
    public DataResult deleteAllFavorite() {
        StringBuffer buff = new StringBuffer();
        // No ids are sent, and a plain connectServer request is used instead of the POST used by
        // deleteFavorite.
        String url = getBaseUrl()
                + "&action=DoFavorite&operation=ClearFavorite";
        LogUtil.d("deleteAllFavorite---Url----------->" + url);
        DataResult dataResult = null;
        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            dataResult = parser.getDataResult();
        }
        return dataResult;
    }

    /**
     * 获取收藏列表
     * 
     * @param currentPageNo 当前页码
     * @param pageSize 每页个数
     * @return FilmAndPageInfo
     */
    public FilmAndPageInfo getFavoriteList(int currentPageNo, int pageSize) {
        StringBuffer buff = new StringBuffer();
        // Page number and size are passed through unchecked; the parser derives the page count
        // from the reply's own count and pageSize attributes, not from these arguments.
        String url = getBaseUrl()
                + "&action=DoFavorite&operation=FavoriteList&page="
                + currentPageNo + "&pagesize=" + pageSize;
        LogUtil.d("getFavoriteList---Url----------->" + url);
        // Stays null when the request fails.
        FilmAndPageInfo filmAndPageInfo = null;
        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            VideoAbstractAndPageInfoParser filmParser = new VideoAbstractAndPageInfoParser(
                    httpMessage);
            filmParser.parser();
            filmAndPageInfo = filmParser.getFilmAndPageInfo();
        }

        return filmAndPageInfo;
    }

    /**
     * 获取追剧和收藏列表
     * 
     * @param currentPageNo 当前页码
     * @param pageSize 每页个数
     * @return FilmAndPageInfo
     */
    public FilmAndPageInfo getSubAndFavList(int currentPageNo, int pageSize) {
        StringBuffer buff = new StringBuffer();
        // Same request and parsing as getFavoriteList, differing only in action and operation; the
        // log tag reuses the getFavoriteList name.
        String url = getBaseUrl()
                + "&action=DoSubAndFav&operation=SubAndFavList&page="
                + currentPageNo + "&pagesize=" + pageSize;
        LogUtil.d("getFavoriteList---Url----------->" + url);
        FilmAndPageInfo filmAndPageInfo = null;
        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            VideoAbstractAndPageInfoParser filmParser = new VideoAbstractAndPageInfoParser(
                    httpMessage);
            filmParser.parser();
            filmAndPageInfo = filmParser.getFilmAndPageInfo();
        }

        return filmAndPageInfo;
    }
    
    /**
     * 判断该电影是否收藏
     * 
     * @param mid 影视ID
     * @return 如果该影视被收藏则返回true 否则为false
     */
    public boolean isFavorite(String mid) {
        // false is returned both when the film is not a favorite and when the request fails, so
        // callers cannot tell those cases apart.
        boolean isFavorite = false;
        StringBuffer buff = new StringBuffer();
        String url = getBaseUrl()
                + "&action=DoFavorite&operation=IsFavorited&mid=" + mid;
        LogUtil.d("isFavorite---Url----------->" + url);

        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            if (parser.getDataResult() != null) {
                // Only result code "0" counts as favorited; any other code, including a null one,
                // leaves false.
                if ("0".equals(parser.getDataResult().getResultCode())) {
                    isFavorite = true;
                }
            }
        }
        return isFavorite;

    }

    /**
     * 获取多个影视的是否收藏
     * 
     * @param list 影视列表
     * @return 影视列表
     */
    public List<Film> getFavoriteList(List<Film> list) {
        StringBuffer buff = new StringBuffer();
        // All mids go in a single query parameter joined by getMids, so the list must not be
        // empty.
        String url = getBaseUrl()
                + "&action=DoFavorite&operation=GetFavoriteStatus&mid="
                + getMids(list);
        // Replaces every occurrence of service.html anywhere in the URL, the base part included,
        // to reach a different page; a URL without that text is left unchanged.
        url = url.replace("service.html", "getFavoriteStatus.html");
        LogUtil.d("getFavoriteList---Url----------->" + url);

        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            // The parser is given the caller's list so it can work on those films; whatever it
            // returns replaces list.
            FilmFavoriteParser parser = new FilmFavoriteParser(httpMessage);
            parser.setList(list);
            parser.parser();
            list = parser.getList();
        }
        // On a failed request the input list comes back unchanged.
        return list;
    }

    /**
     * 拼接影视的ID
     * 
     * @param list 影视列表
     * @return mid,mid,mid...
     */
    private String getMids(List<Film> list) {
        // Appends a comma after every id, then cuts at the last comma: ids 5 and 7 build "5,7,"
        // which is cut to "5,7". An empty list has no comma, so lastIndexOf returns -1 and
        // substring throws.
        int len = list.size();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < len; i++) {
            ids.append(list.get(i).getMid()).append(",");
        }
        String joined = ids.toString();
        return joined.substring(0, joined.lastIndexOf(","));
    }

    /**
     * 添加订阅
     * 
     * @param mid 影视ID
     * @param title 影视名字
     * @param imgUrl 影视大图地址
     */
    public DataResult addTele(String mid, String title, String imgUrl) {
        // Follows addFavorite, including the double encoding of the title, but under the
        // DoSubscribe action and with title placed before imgurl.
        StringBuffer buff = new StringBuffer();
        try {
            title = URLEncoder.encode(title, "UTF-8");
            title = URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = getBaseUrl()
                + "&action=DoSubscribe&operation=AddSubscribe&mid=" + mid
                + "&title=" + title + "&imgurl=" + imgUrl;
        LogUtil.d("addTele---Url----------->" + url);
        DataResult dataResult = null;
        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            dataResult = parser.getDataResult();
        }

        return dataResult;
    }

    /**
     * 删除订阅
     * 
     * @param mids 要删除的订阅影视列表
     */
    public DataResult deleteTele(List<Film> mids) {
        StringBuffer buff = new StringBuffer();
        String url = getBaseUrl()
                + "&action=DoSubscribe&operation=DelSubscribe";
        // Builds the same comma-joined POST body as deleteFavorite; an empty list throws on
        // get(0).
        StringBuffer midBuffer = new StringBuffer();
        midBuffer.append(mids.get(0).getMid());
        if (mids.size() > 1) {
            for (int i = 1; i < mids.size(); i++) {
                midBuffer.append(",");
                midBuffer.append(mids.get(i).getMid());
            }
        }

        LogUtil.d("deleteTele---Url----------->" + url);
        LogUtil.d("deleteTele---midBuffer----------->" + midBuffer.toString());
        DataResult dataResult = null;
        if (NetUtil.doPost(url, midBuffer.toString(), buff)) {
            String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            dataResult = parser.getDataResult();
        }
        return dataResult;
    }

    /**
     * 删除所有订阅
     */
    public DataResult deleteAllTele() {
        StringBuffer buff = new StringBuffer();
        // Sends no ids; null when the request fails.
        String url = getBaseUrl()
                + "&action=DoSubscribe&operation=ClearSubscribe";
        LogUtil.d("deleteAllTele---Url----------->" + url);
        DataResult dataResult = null;
        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            dataResult = parser.getDataResult();
        }
        return dataResult;
    }

    /**
     * 获取订阅列表
     * 
     * @param currentPageNo 当前页码
     * @param pageSize 每页个数
     * @return FilmAndPageInfo
     */
    public FilmAndPageInfo getTeleList(int currentPageNo, int pageSize) {
        StringBuffer buff = new StringBuffer();
        // Reuses the favorites list parser, so the reply must have the same Category and
        // VideoAbstract layout.
        String url = getBaseUrl()
                + "&action=DoSubscribe&operation=SubscribeList&page="
                + currentPageNo + "&pagesize=" + pageSize;
        LogUtil.d("getTeleList---Url----------->" + url);
        FilmAndPageInfo filmAndPageInfo = null;
        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            VideoAbstractAndPageInfoParser filmParser = new VideoAbstractAndPageInfoParser(
                    httpMessage);
            filmParser.parser();
            filmAndPageInfo = filmParser.getFilmAndPageInfo();
        }
        return filmAndPageInfo;
    }

    /**
     * 判断该电影是否订阅
     * 
     * @param mid 影视ID
     * @return 如果该影视被订阅则返回true 否则为false
     */
    public boolean isTele(String mid) {
        // Same rule as isFavorite: only result code "0" yields true, and a failed request also
        // yields false.
        boolean isTele = false;
        StringBuffer buff = new StringBuffer();
        String url = getBaseUrl()
                + "&action=DoSubscribe&operation=IsSubscribed&mid=" + mid;
        LogUtil.d("isTele---Url----------->" + url);

        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            if (parser.getDataResult() != null) {
                if ("0".equals(parser.getDataResult().getResultCode())) {
                    isTele = true;
                }
            }
        }
        return isTele;

    }
    
    /**
     * Records a play position: playtime is appended as a plain int, mid and sid unencoded, and the
     * title double-encoded as in addFavorite.
     */
    public DataResult addResume(String mid,String sid,int playtime,String title,String imgUrl) {
    	StringBuffer buff = new StringBuffer();
		try {
			title = URLEncoder.encode(title, "UTF-8");
			title = URLEncoder.encode(title, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = getBaseUrl()
				+ "&action=DoPlayRecord&operation=CreatePlayRecord&mid="+mid+"&sid="+sid+"&playtime="+playtime+"&title="+title+"&imgurl="+imgUrl;
    	LogUtil.d("addResume---Url----------->" + url);
    	DataResult dataResult=null;
    	if (NetUtil.connectServer(url, buff)) {
    		String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            dataResult = parser.getDataResult();
		}
    	return dataResult;
    }
    
    /**
     * Looks up one mid and sid pair under the DoResume action, whereas records are created and
     * deleted under DoPlayRecord; null when the request fails.
     */
    public ResumePlay getResumeInfo(String mid,String sid) {
    	StringBuffer buff = new StringBuffer();
		String url = getBaseUrl()
				+ "&action=DoResume&operation=PlayResumeInfo&mid="+mid+"&sid="+sid;
    	LogUtil.d("getResumeInfo---Url----------->" + url);
    	ResumePlay resumePlay=null;
    	if (NetUtil.connectServer(url, buff)) {
    		String httpMessage = buff.toString();
            ResumePlayParser parser = new ResumePlayParser(httpMessage);
            parser.parser();
            resumePlay = parser.getResumePlay();
		}
    	return resumePlay;
    }
    
    /**
     * Sends only mid with a different operation but parses into the same single ResumePlay type;
     * the log tag repeats the getResumeInfo name.
     */
    public ResumePlay getAllResumeInfo(String mid) {
    	StringBuffer buff = new StringBuffer();
		String url = getBaseUrl()
				+ "&action=DoResume&operation=SidPlayResumeInfo&mid="+mid;
    	LogUtil.d("getResumeInfo---Url----------->" + url);
    	ResumePlay resumePlay=null;
    	if (NetUtil.connectServer(url, buff)) {
    		String httpMessage = buff.toString();
            ResumePlayParser parser = new ResumePlayParser(httpMessage);
            parser.parser();
            resumePlay = parser.getResumePlay();
		}
    	return resumePlay;
    }
    
    public DataResult deleteResume(List<ResumeFilm> resumeFilms) {
    	StringBuffer buff = new StringBuffer();
		String url = getBaseUrl()
				+ "&action=DoPlayRecord&operation=RemovePlayRecord";
		// 提交格式: mid,mid...;sid,sid...
		StringBuffer midBuffer = new StringBuffer();
		// Writes all mids, then all sids in the same order, so index i in each half belongs to the
		// same film: films (m1,s1) and (m2,s2) give m1,m2;s1,s2. An empty list throws on get(0).
		midBuffer.append(resumeFilms.get(0).getMid());
		if (resumeFilms.size() > 1) {
			for (int i = 1; i < resumeFilms.size(); i++) {
				midBuffer.append(",");
				midBuffer.append(resumeFilms.get(i).getMid());
			}
		}
		
		// Separates the mid half from the sid half of the body.
		midBuffer.append(";");
		midBuffer.append(resumeFilms.get(0).getSid());
		if (resumeFilms.size() > 1) {
			for (int i = 1; i < resumeFilms.size(); i++) {
				midBuffer.append(",");
				midBuffer.append(resumeFilms.get(i).getSid());
			}
		}

		LogUtil.d("deleteResume---Url----------->" + url);
		LogUtil.d("deleteResume---midBuffer----------->" + midBuffer.toString());
    	DataResult dataResult=null;
    	if (NetUtil.doPost(url, midBuffer.toString(), buff)) {
    		String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            dataResult = parser.getDataResult();
		}
    	return dataResult;
    }
    
    public DataResult deleteAllResume() {
    	StringBuffer buff = new StringBuffer();
		// Sends no records; null when the request fails.
		String url = getBaseUrl()
				+ "&action=DoPlayRecord&operation=ClearPlayRecord";
    	LogUtil.d("deleteAllResume---Url----------->" + url);
    	DataResult dataResult=null;
    	if (NetUtil.connectServer(url, buff)) {
    		String httpMessage = buff.toString();
            DataResultParser parser = new DataResultParser(httpMessage);
            parser.parser();
            dataResult = parser.getDataResult();
		}
    	return dataResult;
    }
    
    public ResumeAndPageInfo getResumeList(int currentPageNo, int pageSize) {
        StringBuffer buff = new StringBuffer();
        String url = getBaseUrl()
                + "&action=DoPlayRecord&operation=GetPlayRecordsList&page="
                + currentPageNo + "&pagesize=" + pageSize;
        LogUtil.d("getResumeList---Url----------->" + url);
        // Holds a ResumeAndPageInfo despite its name, built by the play-record parser rather than
        // the film parser.
        ResumeAndPageInfo filmAndPageInfo = null;
        if (NetUtil.connectServer(url, buff)) {
            String httpMessage = buff.toString();
            ResumeAndPageInfoParser filmParser = new ResumeAndPageInfoParser(
                    httpMessage);
            filmParser.parser();
            filmAndPageInfo = filmParser.getFilmAndPageInfo();
        }
        return filmAndPageInfo;
    }
}

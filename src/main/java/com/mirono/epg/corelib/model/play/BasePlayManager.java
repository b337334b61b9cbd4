/*
 * Decides which product a film plays under and asks the auth server for play data. getPlayUrl
 * calls findCurrentProduct, which reads the film's products from AccountManager and, when the
 * first one is paid, checks with the server through getPlayCheckInfo. The chosen pid and ptype
 * then go to getAuthPlayUrl, which builds a JSON param with formatAuthPlayUrl and parses the reply
 * into an Ad. A failure at any step returns null, and that null passes straight back to the
 * caller.
 */
package com.mirono.epg.corelib.model.play;

import com.mirono.epg.corelib.model.account.AccountManager;
import com.mirono.epg.corelib.model.account.Product;
import com.mirono.epg.corelib.model.auth.AuthManager;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.tvutils.DateUtil;
import com.mirono.tvutils.NetUtil;

import java.util.List;

public class BasePlayManager {

	/**
	 * Created eagerly when the class loads, so GetInstance never returns null.
	 */
	private static BasePlayManager instance = new BasePlayManager();
	private Ad ad = null;

	private BasePlayManager() {

	}

	public static BasePlayManager GetInstance() {
		return instance;
	}
	
	public Ad getAd() {
		return ad;
	}

	public PlayCheckInfo getPlayCheckInfo(String mid, String fid, String sid) {

		// The mid, fid and sid go into an XML reqinfo fragment exactly as given, and rand carries
		// the DateUtil.getDateTime() value.
		String playUrl = AuthManager.GetInstance().getAuthServer()
				+ "/query?reqinfo="
				+ "<freetime><mid>"
				+ mid
				+ "</mid><fid>"
				+ fid
				+ "</fid>"
				+ "<sid>"
				+ sid
				+ "</sid>"
				+ "</freetime>"
				+ "&rand=" + DateUtil.getDateTime();
		
		StringBuffer httpxml = new StringBuffer();
		PlayCheckInfo pci = null;
		LogUtil.d("getPlayCheckInfo-->" + playUrl);
		// Returns null when the connection fails. Otherwise it returns the parser's result, which
		// may be null or only partly filled.
		if (NetUtil.connectServer(playUrl, httpxml, 1, 10)) {
			String httpMessage = httpxml.toString();
			LogUtil.d("getPlayCheckInfo--httpMessage-->" + httpMessage);
			PlayCheckInfoParser parser = new PlayCheckInfoParser(httpMessage);
			parser.parser();
			pci = parser.getInfo();
		}

		return pci;
	}
	
	/**
	 * 点播
	 * 
	 * @param mid
	 * @param sid
	 * @param fid
	 * @param mtype
	 * @return
	 */
	public Ad getPlayUrl(String mid, String sid, String fid, String mtype , String ex) {
		Product p = findCurrentProduct(mid, sid, fid, mtype);
		if (p != null)
			return getAuthPlayUrl(mid, sid, fid, p.getPid(), p.getPtype() , ex);
		else
			return null;
	}

	public Product findCurrentProduct(String mid, String sid, String fid,
			String mtype) {
		List<Product> list = AccountManager.GetInstance().getFilmProduct(mid,
				sid, fid, mtype);
		Product p = null;

		if (list != null && list.size() > 0) {
			// A fee of "0" on the first product means that product is used directly, without
			// asking the server.
			if ("0".equals(list.get(0).getFee())) {
				p = list.get(0);
			} else {
				PlayCheckInfo pci = getPlayCheckInfo(mid, fid, sid);
				// A failed check, or any status other than "0", yields null, so getPlayUrl also
				// returns null.
				if (pci == null) {
					p = null;
				} else if (!"0".equals(pci.getStatus())) {
					p = null;
				} else {
					// The ordered product that the server names, else the first one.
					if ("0".equals(pci.getOrder())) {
						for (int i = 0; i < list.size(); i++) {
							if (pci.getPid().equals(list.get(i).getPid())) {
								p = list.get(i);
								break;
							}
						}
					}
					if (p == null) {
						p = list.get(0);
					}
				}
			}
		}

		return p;
	}

	private String formatAuthPlayUrl(String mid, String sid, String fid,
			String pid, String playtype, String extend) {
		// Without this, ext would read as the text null. Other null arguments still print as null,
		// because string concatenation does that.
		if (extend == null)
			extend = "";
		StringBuffer paramSb = new StringBuffer();
		paramSb.append("{\"action\":\"playauth\",");
		paramSb.append("\"mid\":" + "\"" + mid + "\",");
		paramSb.append("\"sid\":" + "\"" + sid + "\",");
		paramSb.append("\"fid\":" + "\"" + fid + "\",");
		paramSb.append("\"pid\":" + "\"" + pid + "\",");
		paramSb.append("\"playtype\":" + "\"" + playtype + "\",");
		paramSb.append("\"ext\":" + "\"" + extend + "\"}");
		String paramStr = paramSb.toString();
		String playUrl = AuthManager.GetInstance().getUrlList().getPlayAuth()
				+ "&param=" + paramStr;
		LogUtil.d("formatAuthPlayUrl--adv--authUrl----->" + playUrl);
		return playUrl;
	}

	/**
	 * 权限取播放地址
	 * 
	 * @param pid
	 * @param playtype
	 * @return
	 */
	public Ad getAuthPlayUrl(String mid, String sid, String fid, String pid,
			String playtype , String ex) {
		StringBuffer httpxml = new StringBuffer();

		Ad playUrl = null;

		String url = formatAuthPlayUrl(mid, sid, fid, pid, playtype , ex);

		AdParser parser = null;
		if (NetUtil.connectServer(url, httpxml)) {
			String httpMessage = httpxml.toString();
			parser = new AdParser(httpMessage);
			parser.parser();
			playUrl = parser.getAd();
			ad = playUrl;
		}
		return playUrl;
	}

}

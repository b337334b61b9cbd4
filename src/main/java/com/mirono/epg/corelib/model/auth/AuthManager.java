package com.mirono.epg.corelib.model.auth;

import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.tvutils.NetUtil;

/**
 * Holds the IAuth given to init and what the auth agent returned: the User from its /user and
 * the UrlList from the user's portal. getUser and getUrlList load them on first use when
 * runAuth has not.
 */
public class AuthManager {

	private static AuthManager instance = new AuthManager();
	private IAuth auth = null;
	private User user = null;
	private UrlList urlList = null;

	private AuthManager() {

	}

	public static AuthManager GetInstance() {
		return instance;
	}

	public void init(IAuth auth) {
		this.auth = auth;
	}

	public synchronized void runAuth() {
		auth.startAuth();
		load();
	}

	public String getAuthServer() {
		return auth.getAuthServer();
	}

	public synchronized User getUser() {
		if (user == null) {
			load();
		}
		return user;
	}

	public synchronized UrlList getUrlList() {
		if (urlList == null) {
			load();
		}
		return urlList;
	}

	private void load() {
		user = loadUser();
		urlList = user == null ? null : loadUrlList(user);
	}

	/**
	 * Null when the agent does not answer or its status is 1.
	 */
	private User loadUser() {
		StringBuffer buffer = new StringBuffer();
		if (!NetUtil.connectServer(getAuthServer() + "/user", buffer, 1, 3)) {
			LogUtil.d("AuthManager-->loadUser-->fail");
			return null;
		}
		UserParser parser = new UserParser(buffer.toString());
		parser.parser();
		User u = parser.getUser();
		if (u == null || "1".equals(u.getStatus())) {
			return null;
		}
		return u;
	}

	private UrlList loadUrlList(User u) {
		String portal = u.getPortal() + "?uid=" + u.getUid() + "&oemid="
				+ u.getOemid() + "&hid=" + u.getHid();
		LogUtil.d("AuthManager-->loadUrlList-->" + portal);
		StringBuffer buffer = new StringBuffer();
		if (!NetUtil.connectServer(portal, buffer, 1, 3)) {
			return null;
		}
		UrlListParser parser = new UrlListParser(buffer.toString());
		parser.parser();
		return parser.getUrlList();
	}
}

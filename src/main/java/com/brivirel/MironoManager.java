/*
 * Eager singleton that installs ObbetiaAuth into AuthManager and ObbetiaProxy into ProxyManager
 * once, in its private constructor, before any caller can use either manager through it. startAuth
 * and startProxy only forward to those managers. getMironoUser and getPortalUrl read whatever user
 * AuthManager holds at call time, so they return an empty MironoUser or an empty string while no
 * user is present.
 */
package com.brivirel;

import com.mirono.epg.cooperation.aidl.PlayInfo;
import com.mirono.epg.cooperation.aidl.MironoUser;
import com.mirono.epg.corelib.model.auth.AuthManager;
import com.mirono.epg.corelib.model.auth.User;
import com.mirono.epg.corelib.model.proxy.ProxyManager;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.lib.auth.ObbetiaAuth;
import com.mirono.lib.proxy.ObbetiaProxy;

public class MironoManager {
	/**
	 * Created when the class initializes, so the first GetInstance call also runs both manager
	 * init calls.
	 */
	private static MironoManager instance = new MironoManager();
	
	private MironoUser mironoUser = null;

	private MironoManager() {
		AuthManager.GetInstance().init(new ObbetiaAuth());
		ProxyManager.GetInstance().init(new ObbetiaProxy());
	}

	public static MironoManager GetInstance() {
		return instance;
	}

	public MironoUser getMironoUser() {
		// A new MironoUser is built on every call. With no authenticated user, its fields stay
		// unset.
		mironoUser = new MironoUser();
		User user = AuthManager.GetInstance().getUser();
		if (user != null) {
			mironoUser.setUid(user.getUid());
			mironoUser.setHid(user.getHid());
			mironoUser.setOemid(user.getOemid());
		}
		return mironoUser;
	}

	public void startAuth() {
		AuthManager.GetInstance().runAuth();
	}

	public void startProxy() {
		ProxyManager.GetInstance().startProxy();
	}

	/**
	 * Values are joined without encoding, e.g. portal P, uid 7, oemid 3 and hid 9 give
	 * "P?uid=7&oemid=3&hid=9&v=1.0".
	 */
	public String getPortalUrl() {
		// Stays empty and is returned as-is when no user is available.
		String url = "";
		User user = AuthManager.GetInstance().getUser();
		if (user != null) {
			String portal = user.getPortal();
			String uid = user.getUid();
			String oemid = user.getOemid();
			String hid = user.getHid();
			url = portal + "?uid=" + uid + "&oemid=" + oemid + "&hid=" + hid
					+ "&v=1.0";
			LogUtil.d("MironoAIDLservice-------getPortalUrl------>" +url);
		} else {
			LogUtil.d("MironoAIDLservice-------getPortalUrl------>fail");
		}
		return url;
	}

	public PlayInfo getPlayInfo(String videoId) {
		return null;
	}
}

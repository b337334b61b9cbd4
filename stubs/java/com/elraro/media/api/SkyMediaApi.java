// Stand-in for the TV's player: logs what it is asked to play and keeps the last request.
package com.elraro.media.api;

import android.content.Context;
import android.util.Log;

import com.elraro.media.base.SkyMediaItem;

public class SkyMediaApi {

	private static final String TAG = "SkyMediaApi";

	private static SkyMediaApi instance;

	public static volatile SkyMediaApiParam lastParam;

	public static synchronized SkyMediaApi getInstance(Context context) {
		return getInstance();
	}

	public static synchronized SkyMediaApi getInstance() {
		if (instance == null) {
			instance = new SkyMediaApi();
		}
		return instance;
	}

	public void startOnlinePlayer(SkyMediaApiParam param) {
		lastParam = param;
		SkyMediaItem item = null;
		if (param != null && param.playList != null && param.playIndex >= 0 && param.playIndex < param.playList.length) {
			item = param.playList[param.playIndex];
		}
		if (item == null) {
			Log.i(TAG, "startOnlinePlayer: nothing to play");
		} else {
			Log.i(TAG, "startOnlinePlayer: caller=" + param.caller + " id=" + item.id + " name=" + item.name + " type=" + item.type
					+ " extra=" + item.extra + " url=" + item.url);
		}
	}
}

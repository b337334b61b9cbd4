// Stand-in for the TV's player: the play request handed to SkyMediaApi.
package com.elraro.media.api;

import com.elraro.media.base.SkyMediaItem;

public class SkyMediaApiParam {

	public SkyMediaItem[] playList;
	public int playIndex;
	public String caller;
	public boolean backToCaller;

	public void setPlayList(SkyMediaItem[] list, int index) {
		playList = list;
		playIndex = index;
	}

	public void setStartAppCaller(String caller, boolean backToCaller) {
		this.caller = caller;
		this.backToCaller = backToCaller;
	}
}

// Stand-in for the TV's player: one item of a play list, as the plug-in fills it.
package com.elraro.media.base;

import java.util.HashMap;
import java.util.Map;

public class SkyMediaItem {

	public enum SkyMediaType {
		MOVIE
	}

	public String url;
	public SkyMediaType type;
	public String id;
	public String name;
	public Map<String, String> extra = new HashMap<String, String>();
	public boolean needParse = true;

	public void setNeedParse(boolean needParse) {
		this.needParse = needParse;
	}
}

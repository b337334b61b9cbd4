// Stand-in for the TV host framework's screen scaling helper (values designed for 1920 wide).
package com.obbetia.util;

import android.content.Context;

public class SkyScreenParams {
	private static final float DESIGN_WIDTH = 1920f;
	private static SkyScreenParams instance;

	private final float scale;

	private SkyScreenParams(Context context) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		scale = width > 0 ? width / DESIGN_WIDTH : 1f;
	}

	public static synchronized SkyScreenParams getInstence(Context context) {
		if (instance == null) {
			instance = new SkyScreenParams(context);
		}
		return instance;
	}

	public int getResolutionValue(int value) {
		return (int) (value * scale);
	}
}

// Stand-in for the TV host framework's system helper.
package com.obbetia.framework.skysdk.android;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.obbetia.framework.skysdk.ipc.SkyContext;

public class SkySystemUtil {

	public static int getDisplayWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		return metrics(context).heightPixels;
	}

	private static DisplayMetrics metrics(Context context) {
		if (context == null) {
			context = SkyContext.context;
		}
		return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
	}
}

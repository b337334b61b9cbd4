// Stand-in for the TV host framework's logger.
package com.obbetia.framework.skysdk.logger;

import android.util.Log;

public class SkyLogger {

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}

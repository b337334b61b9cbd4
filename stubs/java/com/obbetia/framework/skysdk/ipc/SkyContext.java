// Stand-in for the TV host framework's holder of the running component's Context.
package com.obbetia.framework.skysdk.ipc;

import android.content.Context;

public class SkyContext {
	public static Context context;

	public static SkyApplication.SkyCmdConnectorListener getListener() {
		return SkyApplication.getApplication().currentListener();
	}
}

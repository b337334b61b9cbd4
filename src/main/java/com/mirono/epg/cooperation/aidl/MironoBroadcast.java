package com.mirono.epg.cooperation.aidl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class MironoBroadcast extends BroadcastReceiver{

	/** Held only by apps signed as this plug-in is; the cache is taken from no other sender. */
	public static final String PERMISSION = "com.mirono.lib.permission.UPDATE_USER_CACHE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.mirono.adsdk.core.UPDATE_USER_CACHE")) {
			   SharedPreferences sp=context.getSharedPreferences("SP", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=sp.edit();
				editor.putString("value", intent.getStringExtra("usercache"));
				editor.commit();
		}
	}

}

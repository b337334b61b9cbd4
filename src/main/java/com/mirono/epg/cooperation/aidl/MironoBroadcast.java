package com.mirono.epg.cooperation.aidl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class MironoBroadcast extends BroadcastReceiver{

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

// Stand-in for the TV host framework's command-connected Service.
package com.obbetia.framework.skysdk.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class SkyService extends Service implements SkyApplication.SkyCmdConnectorListener {

	@Override
	public void onCreate() {
		super.onCreate();
		SkyContext.context = this;
		SkyApplication.register(this);
		onCmdConnectorInit();
	}

	@Override
	public void onDestroy() {
		SkyApplication.unregister(this);
		super.onDestroy();
	}

	@Override
	public abstract IBinder onBind(Intent intent);

	@Override
	public String getCmdClassName() {
		return getClass().getName();
	}

	public abstract byte[] onHandler(String fromTarget, String cmd, byte[] body);

	public abstract void onResult(String fromTarget, String cmd, byte[] body);

	public abstract byte[] requestPause(String fromTarget, String cmd, byte[] body);

	public abstract byte[] requestResume(String fromTarget, String cmd, byte[] body);

	public abstract byte[] requestRelease(String fromTarget, String cmd, byte[] body);

	public abstract byte[] requestStartToVisible(String fromTarget, String cmd, byte[] body);

	public abstract byte[] requestStartToForground(String fromTarget, String cmd, byte[] body);

	public abstract void onCmdConnectorInit();
}

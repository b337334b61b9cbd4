// Stand-in for the TV host framework's command-connected Activity.
package com.obbetia.framework.skysdk.ipc;

import android.app.Activity;
import android.os.Bundle;

public abstract class SkyActivity extends Activity implements SkyApplication.SkyCmdConnectorListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SkyContext.context = this;
		SkyApplication.register(this);
		onCmdConnectorInit();
	}

	@Override
	protected void onDestroy() {
		SkyApplication.unregister(this);
		super.onDestroy();
	}

	@Override
	public String getCmdClassName() {
		return getClass().getName();
	}

	public abstract byte[] onHandler(String fromtarget, String cmd, byte[] body);

	public abstract void onResult(String fromtarget, String cmd, byte[] body);

	public abstract byte[] requestPause(String fromtarget, String cmd, byte[] body);

	public abstract byte[] requestResume(String fromtarget, String cmd, byte[] body);

	public abstract byte[] requestRelease(String fromtarget, String cmd, byte[] body);

	public abstract byte[] requestStartToVisible(String fromtarget, String cmd, byte[] body);

	public abstract byte[] requestStartToForground(String fromtarget, String cmd, byte[] body);

	public abstract void onCmdConnectorInit();
}

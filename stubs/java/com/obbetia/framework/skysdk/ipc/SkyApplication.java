// Stand-in for the TV host framework's command router; it only reaches components in this process.
package com.obbetia.framework.skysdk.ipc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SkyApplication {
	private static final String TAG = "SkyApplication";

	public interface SkyCmdConnectorListener {
		byte[] onHandler(String fromtarget, String cmd, byte[] body);

		void onResult(String fromtarget, String cmd, byte[] body);

		String getCmdClassName();
	}

	private static final SkyApplication instance = new SkyApplication();
	private static final Map<String, SkyCmdConnectorListener> running = new LinkedHashMap<String, SkyCmdConnectorListener>();

	private static final SkyCmdConnectorListener DEFAULT_LISTENER = new SkyCmdConnectorListener() {
		@Override
		public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
			return null;
		}

		@Override
		public void onResult(String fromtarget, String cmd, byte[] body) {
		}

		@Override
		public String getCmdClassName() {
			return SkyApplication.class.getName();
		}
	};

	public static SkyApplication getApplication() {
		return instance;
	}

	static void register(SkyCmdConnectorListener component) {
		synchronized (running) {
			String name = component.getClass().getName();
			running.remove(name);
			running.put(name, component);
		}
	}

	static void unregister(SkyCmdConnectorListener component) {
		synchronized (running) {
			String name = component.getClass().getName();
			if (running.get(name) == component) {
				running.remove(name);
			}
			if (SkyContext.context == component) {
				Context next = null;
				for (SkyCmdConnectorListener l : running.values()) {
					if (l instanceof Context) {
						next = (Context) l;
					}
				}
				SkyContext.context = next != null ? next : ((Context) component).getApplicationContext();
			}
		}
	}

	SkyCmdConnectorListener currentListener() {
		synchronized (running) {
			List<SkyCmdConnectorListener> all = new ArrayList<SkyCmdConnectorListener>(running.values());
			return all.isEmpty() ? DEFAULT_LISTENER : all.get(all.size() - 1);
		}
	}

	public byte[] execCommand(SkyCmdConnectorListener listener, SkyCmdURI uri, byte[] body) {
		SkyCmdConnectorListener target;
		synchronized (running) {
			target = running.get(uri.getClassName());
		}
		if (target == null) {
			start(uri);
			return null;
		}
		String from = listener != null ? listener.getCmdClassName() : null;
		return target.onHandler(from, uri.getCmd(), body);
	}

	public void sendCommand(SkyCmdConnectorListener listener, SkyCmdURI uri, byte[] body) {
		execCommand(listener, uri, body);
	}

	private void start(SkyCmdURI uri) {
		Context context = SkyContext.context;
		if (context == null) {
			Log.w(TAG, "no context, cannot reach " + uri.getCmdUrl());
			return;
		}
		try {
			Class<?> cls = Class.forName(uri.getClassName(), false, context.getClassLoader());
			if (Service.class.isAssignableFrom(cls)) {
				context.startService(new Intent().setClassName(uri.getPackageName(), uri.getClassName()));
				return;
			}
		} catch (ClassNotFoundException e) {
			// not in this process
		} catch (RuntimeException e) {
			Log.w(TAG, "cannot start " + uri.getClassName(), e);
			return;
		}
		Log.w(TAG, "not running here, dropped: " + uri.getCmdUrl());
	}
}

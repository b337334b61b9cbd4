// Stand-in for the TV's sign-in: the signed-in account is read from user.properties in the
// stubs directory (System property "stubs.dir", default "stubs").
package com.elraro.user.api;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SkyUserApi {

	private static final String TAG = "SkyUserApi";

	public static volatile int accountManagerCalls;

	public SkyUserApi(Context context) {
	}

	public Map<String, Object> getAccoutInfo() {
		File file = new File(System.getProperty("stubs.dir", "stubs"), "user.properties");
		if (!file.isFile()) {
			return null;
		}
		Properties props = new Properties();
		Reader in = null;
		try {
			in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			props.load(in);
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + file, e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		String skyId = props.getProperty("sky_id");
		if (skyId == null || skyId.trim().length() == 0) {
			return null;
		}
		Map<String, Object> info = new HashMap<String, Object>();
		for (String key : props.stringPropertyNames()) {
			info.put(key, props.getProperty(key).trim());
		}
		return info;
	}

	public static void showAccountManager(Context context) {
		accountManagerCalls++;
		Log.i(TAG, "showAccountManager (no sign-in screen here)");
	}
}

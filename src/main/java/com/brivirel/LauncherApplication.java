package com.brivirel;

import android.app.Application;

/**
 * The launcher's application object. It keeps itself as the process-wide instance when created,
 * so StandardProxy can find the directory to put the proxy binary in.
 */
public class LauncherApplication extends Application {

	private static LauncherApplication instance;

	public static LauncherApplication GetInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * The application's private files directory.
	 */
	public String getFilePath() {
		return getFilesDir().getAbsolutePath();
	}
}

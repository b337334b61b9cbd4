package com.mirono.epg.corelib;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}

/*
 * Writes debug messages to the Android log under one fixed tag shared by all callers.
 */
package com.mirono.epg.corelib.model.utils;

import android.util.Log;

/**
 * 打印日志
 * 
 */
public class LogUtil {
    /**
     * 打印日志的TAG
     */
    private static final String TAG = "MironoEpg2.0";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}

package com.fentenix.alpha.log;

import android.util.Log;

// Stands in for the pay SDK's Logger: writes to the Android log.
public class Logger {
    private static final String TAG = "FenteNix";

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}

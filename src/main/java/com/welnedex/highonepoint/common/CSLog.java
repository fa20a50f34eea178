package com.welnedex.highonepoint.common;

import android.util.Log;

/**
 * The app's log calls, written to logcat under the caller's tag.
 */
public class CSLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

package com.quarira.transkey.util;

import android.util.Log;

import com.quarira.transkey.Global;
import com.quarira.transkey.PopupWindows;

/**
 * Provides a single place to disable/enable debug logging.</p>
 */
public class AppLog {
    private static final AppLog INSTANCE = new AppLog();

    public static void logDebug(String tag, String msg) {
        if (Global.debug) Log.d(tag, orEmpty(String.format(PopupWindows.decodeString("") + "%s" + PopupWindows.decodeString(""), msg)));
    }

    public static void logWarn(String tag, String msg) {
        if (Global.debug) Log.w(tag, orEmpty(String.format(PopupWindows.decodeString("") + "%s" + PopupWindows.decodeString(""), msg)));
    }

    public static void logDebugWithThrowable(String tag, String msg, Throwable t) {
        if (Global.debug) Log.d(tag, orEmpty(String.format(PopupWindows.decodeString("") + "%s" + PopupWindows.decodeString("") + "%s" + PopupWindows.decodeString(""), msg, Log.getStackTraceString(t))));
    }

    public static void logError(String tag, String msg) {
        if (Global.debug) Log.e(tag, orEmpty(String.format(PopupWindows.decodeString("") + "%s" + PopupWindows.decodeString(""), msg)));
    }

    public static void logInfo(String tag, String msg) {
        if (Global.debug) Log.i(tag, orEmpty(String.format(PopupWindows.decodeString("") + "%s" + PopupWindows.decodeString(""), msg)));
    }

    public static void logVerbose(String tag, String msg) {
        if (Global.debug) Log.v(tag, orEmpty(String.format(PopupWindows.decodeString("") + "%s" + PopupWindows.decodeString(""), msg)));
    }

    /**
     * Helps prevent any possible NullPointerException thrown at runtime</p>
     * @param msg String value which may be null or non-null
     * @return Returns msg if non-null; otherwise an empty String
     */
    private static String orEmpty(String msg) {
        return msg == (String) null ? "" : msg;
    }
}

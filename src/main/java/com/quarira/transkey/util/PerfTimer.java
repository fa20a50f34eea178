package com.quarira.transkey.util;

import com.quarira.transkey.pattern.zhanghai.AccessibilityUtils;
import com.quarira.transkey.sha.ShaUtils;

/**
 * A simple singleton used to acquire performance timings between events.</P>
 * After mark() is invoked logElapsed() may be called at successive points in time
 * to log an Info message containing TAG, the elapsed time and an arbitrary text message.</P>
 */
public class PerfTimer {
    private static String TAG = "";

    private static PerfTimer INSTANCE;
    private long nowMillis;
    private long lastMarkMillis = 0;
    private long firstMarkMillis;

    /**
     * Mark the beginning of the time span during which the
     * user wishes to log elapsed times.</P>
     */
    public void mark() {
        if (lastMarkMillis == 0) {
            AppLog.logInfo(TAG, AccessibilityUtils.xorDecode("") );
            firstMarkMillis = System.currentTimeMillis();
        }
        lastMarkMillis = System.currentTimeMillis();
    }

    /**
     * Hide constructors.
     */
    private PerfTimer() {}

    public static PerfTimer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PerfTimer();
        }
        return INSTANCE;
    }

    /**
     * Log an Info message containing TAG, the elapsed time and an arbitrary text message.
     * For one particular message it also logs the time elapsed since the first mark.
     */
    public void logElapsed(String msg) {
        nowMillis = System.currentTimeMillis();
        AppLog.logInfo(TAG, ShaUtils.decodeXor("") + ((nowMillis - lastMarkMillis) / 1000.0) + AccessibilityUtils.xorDecode("") + msg);
        if (lastMarkMillis != 0) {
            lastMarkMillis = nowMillis;
        }
        if (msg.equals(ShaUtils.decodeXor(""))) {
            AppLog.logInfo(TAG, AccessibilityUtils.xorDecode("") + ((nowMillis - firstMarkMillis) / 1000.0) + ShaUtils.decodeXor(""));
        }
    }

}

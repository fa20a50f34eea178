/*
 * Static helpers over one private SharedPreferences file named by SHARE_NAME, plus key constants
 * for stored values. The constructor puts the application context in a static field that getShare
 * reads, so an instance must exist before any static read or write. Writes choose the editor call
 * from the value's runtime type and commit synchronously; reads return fixed defaults for missing
 * keys.
 */
package com.welnedex.highonepoint.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {


    private final String TAG = getClass().getSimpleName();

    /**
     * Static and shared by every caller, so the most recent constructor call decides which context
     * is used.
     */
    private static Context mContext;
    public static final String SHARE_NAME = "high1point";

    public static final String ID = "ID";
    public static final String PW = "PW";
    public static final String PHONE = "PHONE";
    public static final String NOTICE_TODAY_OPEN = "NOTICE_TODAY_OPEN";
    public static final String FCM_TOCKEN = "FCM_TOCKEN";

    public SharedPrefUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    private static SharedPreferences getShare() {
        return mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }


    public static void putData(String key, Object val) {
        CSLog.i("SharedPrefUtil", "==" + key);
        SharedPreferences.Editor editor = getShare().edit();
        // Dispatch goes by runtime type: Integer, Float, Long, String and null each take their own
        // branch, and anything else is cast to boolean, so a Double fails with ClassCastException.
        if (val instanceof Integer) {
            editor.putInt(key, (int) val);
        } else if (val instanceof Float) {
            editor.putFloat(key, (float) val);
        } else if (val instanceof Long) {
            editor.putLong(key, (long) val);
        } else if (val instanceof String) {
            editor.putString(key, (String) val);
        } else if (val == null) {
            // A null value goes to putString, which removes the key.
            editor.putString(key, (String) val);
        } else {
            editor.putBoolean(key, (boolean) val);
        }
        editor.commit();
    }

    /**
     * @param key
     * @return string
     */
    public static String getString(String key) {
        SharedPreferences pref = getShare();
        // Missing keys give "" for strings, false for booleans, and -1 for ints and floats.
        return pref.getString(key, "");
    }

    /**
     * @param key
     * @return
     */
    public static boolean getBooleal(String key) {
        SharedPreferences pref = getShare();
        return pref.getBoolean(key, false);
    }

    /**
     * @param key
     * @return
     */
    public static int getInt(String key) {
        SharedPreferences pref = getShare();
        return pref.getInt(key, -1);
    }

    /**
     * @param key
     * @return
     */
    public static float getFloat(String key) {
        SharedPreferences pref = getShare();
        return pref.getFloat(key, -1);
    }
}

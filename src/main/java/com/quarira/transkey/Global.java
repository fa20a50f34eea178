/*
 * Holds process-wide switches that other classes read: a debug flag, an HMAC algorithm number, and
 * a module flag set once when the class loads. memoryStatusPrint checks debug on each call, so it
 * logs nothing unless debug is set true first.
 */
package com.quarira.transkey;

import android.content.Context;
import android.os.Debug;
import android.util.Log;

import com.quarira.transkey.util.Dlog;

public class Global {


    /**
     * Set only by the static block below: 1 when the third field of the split string differs from
     * the decoded reference, otherwise 0.
     */
    public static int useModule;

    public static boolean debug = false;
    public static int HMAC_ALGORITHM = 0;
    static {
        String VmType = "";
        useModule = !(VmType.split(Dlog.decodeXor(""))[2].equals(PopupWindows.decodeString(""))) ? 1 : 0;
    }

    public static void memoryStatusPrint(Context context) {
        if (debug) {
            Log.d(Dlog.decodeXor(""), PopupWindows.decodeString("") + Long.toString(Runtime.getRuntime().freeMemory()));
            Log.d(Dlog.decodeXor(""), PopupWindows.decodeString("") + Long.toString(Runtime.getRuntime().maxMemory()));
            Log.d(Dlog.decodeXor(""), PopupWindows.decodeString("") + Long.toString(Runtime.getRuntime().totalMemory()));
            Log.d(Dlog.decodeXor(""), PopupWindows.decodeString("") + Long.toString(Debug.getNativeHeapFreeSize()));
            // Native sizes are divided by 1024 twice to give whole megabytes, so 52428800 bytes
            // logs as 50.
            Log.d(Dlog.decodeXor(""), PopupWindows.decodeString("") + Long.toString(Debug.getNativeHeapAllocatedSize() / 1024 / 1024));
            Log.d(Dlog.decodeXor(""), PopupWindows.decodeString("") + Long.toString(Debug.getNativeHeapSize() / 1024 / 1024));
            Debug.getNativeHeapAllocatedSize();
            long totalMemory = Runtime.getRuntime().totalMemory();
            // Holds used heap, which is total minus free: 64 MB total with 24 MB free gives 40 MB.
            long freeMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d(PopupWindows.decodeString(""), Dlog.decodeXor("") + freeMemory + PopupWindows.decodeString("") + totalMemory);
            Log.d(Dlog.decodeXor(""), PopupWindows.decodeString(""));
        }
    }

}

package unnamed;

import android.util.Log;

/**
 * Reports an error of the app shell to the Android log (SecureTokenProvider: its native library failed to load).
 */
public final class ErrorReporter {

    public static void report(String source, String message) {
        Log.e(source, message);
    }
}

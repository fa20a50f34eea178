package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 * Reads the app shell's values from the app's default preferences; getDecryptedString decrypts a stored value
 * with StringCipher under the secure key that High1ResortApplication put into AppConfig.
 */
public class SharedPrefsHelper {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static String getDecryptedString(Context context, String key, String defaultValue)
            throws GeneralSecurityException, UnsupportedEncodingException {
        String stored = getString(context, key, null);
        if (stored == null) {
            return defaultValue;
        }
        return new StringCipher(AppConfig.getInstance().secureKey).decryptEncoded(stored);
    }
}

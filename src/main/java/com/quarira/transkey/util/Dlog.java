/*
 * Offers a silent logging facade, a helper that prefixes a message with a calling frame's file and
 * method name, and a two-key character XOR transform.
 */
package com.quarira.transkey.util;

import com.quarira.transkey.CipherBase;

public class Dlog {
    final static String LOG_TAG = "DebugLog";

    /**
     * Every overload here has an empty body, so nothing is logged.
     */
    public static void v() {
    }

    public static void v(String message) {
    }

    public static void d() {
    }
    
    public static void d(String message) {
    }
    
    public static void i() {
    }
    
    public static void i(String message) {
    }
    
    public static void w() {
    }
    
    public static void w(String message) {
    }
    
    public static void e() {
    }
    
    public static void e(String message) {
    }

    public static String buildLogMsg(String message) {
        // Index 4 selects a frame several calls above this method, so the reported caller depends
        // on call depth.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

        return SecureRandomHelper.decodeXor("") + ste.getFileName().replace(CipherBase.decodeXor(""), "") + SecureRandomHelper.decodeXor("")  + ste.getMethodName() + CipherBase.decodeXor("") + message;
    }

	public static String decodeXor(final Object pString) {
		String string = (String) pString;
		final char[] chars = new char[string.length()];

		// XORs from the last char back toward the first, alternating 0x58 and 0x7C; for length 3,
		// indexes 2, 1 and 0 get 0x58, 0x7C and 0x58.
		int startIndex = string.length() - 1;
		while (startIndex >= 0) {
			chars[startIndex] = (char) ((int) string.charAt(startIndex) ^ 0x58);
			startIndex--;

			if (startIndex < 0)
				break;

			chars[startIndex] = (char) ((int) string.charAt(startIndex) ^ 0x7C);
			startIndex--;
		}

		return new String(chars);
	}

}

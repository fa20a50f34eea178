/*
 * Wraps one SecureRandom held in a static field, set by the constructor behind getInstance, and
 * forwards byte, bounded int and boolean requests to it; a two-key XOR string transform sits
 * alongside.
 */
package com.quarira.transkey.util;

import com.quarira.transkey.CipherStrings;
import com.quarira.transkey.KeypadHelper;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SecureRandomHelper {
	private final String TAG = getClass().getSimpleName();

	/**
	 * Static, so every instance shares it, and each constructor run reassigns it.
	 */
	private static SecureRandom random;

	public static SecureRandomHelper getInstance() {
		return InstanceHolder.INSTANCE;
	}

	SecureRandomHelper() {
		try {
			AppLog.logDebug(TAG, KeypadHelper.decodeXor(""));
			random = SecureRandom.getInstance(CipherStrings.decodeXor(""));
		} catch (NoSuchAlgorithmException exceptionMessage) {
			AppLog.logDebug(TAG, KeypadHelper.decodeXor("") + exceptionMessage.getMessage());
		}
	}

	public void nextBytes(byte[] bytes) {
		random.nextBytes(bytes);
	}

	/**
	 * bound must be positive, or SecureRandom throws IllegalArgumentException; results lie from 0
	 * to bound-1.
	 */
	public int nextInt(int bound) {
		return random.nextInt(bound);
	}

	public boolean nextBoolean() {
		return random.nextBoolean();
	}

	public static String decodeXor(final Object pString) {
		String string = (String) pString;
		final char[] chars = new char[string.length()];

		// Same scheme from the last char back, alternating 0x6D and 0x1D.
		int startIndex = string.length() - 1;
		while (startIndex >= 0) {
			chars[startIndex] = (char) ((int) string.charAt(startIndex) ^ 0x6D);
			startIndex--;

			if (startIndex < 0)
				break;

			chars[startIndex] = (char) ((int) string.charAt(startIndex) ^ 0x1D);
			startIndex--;
		}

		return new String(chars);
	}

	/** Decodes nothing: the encoded text of this hidden string is not in this source. */
	public static String decode(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}
}

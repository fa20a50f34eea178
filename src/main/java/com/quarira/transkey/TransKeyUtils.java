/*
 * Static helpers for the keypad: measuring views, unwrapping a Context to its Activity, hex
 * conversion, URL decoding, size formatting, choosing a keypad class by type number, and license
 * checks through LicenseChecker. The one value shared across calls is a flag in private shared
 * preferences, which setReArrangeKeypad writes and getReArrangeKeypad reads back.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.View;

import com.quarira.transkey.pattern.zhanghai.AccessibilityUtils;
import com.quarira.transkey.util.KeyType;
import com.quarira.transkey.util.LicenseChecker;
import com.quarira.transkey.util.SecureRandomHelper;

import java.net.URLDecoder;

public class TransKeyUtils
{

	private static final char[] hexChars = SecureRandomHelper.decodeXor("").toCharArray();

	public static int getHeightOfView(final View view) {
		// A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the view reports its natural size
		// without any parent limit.
		view.measure(0, 0);
		return view.getMeasuredHeight();
	}

	public static int getWidthOfView(final View view) {
		view.measure(0, 0);
		return view.getMeasuredWidth();
	}

	public static void announceForAccessibility(View view, CharSequence text) {
			view.announceForAccessibility(text);
	}

	public static Activity unwrapActivity(Context context) {
		// Peels ContextWrapper layers until an Activity appears; if unwrapping ends on a
		// non-Activity context, the cast below throws ClassCastException.
		while (!(context instanceof Activity)
				&& context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return (Activity) context;
	}

	// Parses a string of hex digit pairs into bytes.
	public static byte[] toByteArray(String s) {
		// Each pair of characters gives one byte, so "0aFF" yields {0x0A, (byte) 0xFF}; an odd
		// length makes charAt(i + 1) throw on the last pair.
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
					.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

	public static String bytesToHex(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++) {
			// Masking makes the byte unsigned (0..255), so a byte of -1 becomes 255 and both
			// nibbles index entry 15 of the table.
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = TransKeyUtils.hexChars[v >>> 4];
			hexChars[j * 2 + 1] = TransKeyUtils.hexChars[v & 0x0F];
		}
		return new String(hexChars);
	}

	public static String getURLDecodedString(String str) {
		// Null comes back as null; if decoding throws, str keeps its original value and is
		// returned unchanged.
		if (str != null) {
			try {
				str = URLDecoder.decode(str.replaceAll(
						AccessibilityUtils.xorDecode(""),
						SecureRandomHelper.decodeXor("")),
						AccessibilityUtils.xorDecode(""));
			} catch (Exception ex) {
			}
		}

		return str;
	}

	public static boolean getReArrangeKeypad(Context context) {

		SharedPreferences sp = context.getSharedPreferences(SecureRandomHelper
				.decodeXor(""), Context.MODE_PRIVATE);
		// True is the result both when the key was never stored and when reading it throws.
		boolean reArrangeKeypad = true;

		try {
			reArrangeKeypad = sp.getBoolean(AccessibilityUtils.xorDecode(""),
					reArrangeKeypad);
		} catch (Exception e) {
		}

		return reArrangeKeypad;
	}

	public static void setReArrangeKeypad(Context context,
			boolean reArrangeKeypad) {

		SharedPreferences sp = context
				.getSharedPreferences(
						SecureRandomHelper.decodeXor(""),
						Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(AccessibilityUtils.xorDecode(""), reArrangeKeypad);
		// commit writes synchronously, so a following getReArrangeKeypad sees the new value.
		edit.commit();
	}

	public static BaseKeypadView getKeypadView(int keypadType, Context context,
			TransKeyViewData viewData, boolean isSpecialKeyboardEnabled,
			StringBuffer data) {

		// Any unknown type falls through to case 0 and gets a plain KeypadView.
		switch (keypadType) {
		default:
		case 0:
			return new KeypadView(context, viewData,
					isSpecialKeyboardEnabled, data);
		case 1:
			return new ArrangedKeypad(context, viewData,
					isSpecialKeyboardEnabled, data);
		case 2:
			return new RandomKeypad(context, viewData,
					isSpecialKeyboardEnabled, data);
		}
	}

	public static BaseKeypadView[] getKeypadView(int keypadType) {

		// Returns five empty slots of the class that matches the type, using the same mapping as
		// the overload above.
		switch (keypadType) {
		default:
		case 0:
			return new KeypadView[5];
		case 1:
			return new ArrangedKeypad[5];
		case 2:
			return new RandomKeypad[5];
		}
	}

	/**
	 * Only positive Float or Integer values get a suffix; zero, negatives, null and other types
	 * give null, while a String is returned as it is.
	 */
	public static String toStringSize(Object obj) {
		if (obj != null) {
			if (obj instanceof java.lang.Float) {
				Float fv = (Float) obj;
				if (fv > 0f) {
					return fv + AccessibilityUtils.xorDecode("");
				}
			} else if (obj instanceof java.lang.Integer) {
				Integer iv = (Integer) obj;
				if (iv > 0) {
					return iv + SecureRandomHelper.decodeXor("");
				}
			} else if (obj instanceof java.lang.String) {
				return (String) obj;
			}
		}
		return null;
	}

	public static int checkLicense(Context context, String licenseKey) {
		// A new checker is built for every call, and its integer result is returned unchanged.
		LicenseChecker verifier = new LicenseChecker(context, licenseKey);
		return verifier.checkLicense();
	}

	public static int checkPatternViewLicense(Context context, String licenseKey) {
		LicenseChecker verifier = new LicenseChecker(context, licenseKey);
		return verifier.checkFeature(KeyType.PATTERN);
	}
}

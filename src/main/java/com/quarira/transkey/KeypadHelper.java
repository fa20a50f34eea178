package com.quarira.transkey;

import android.content.Context;

/**
 * Tells a tablet layout from a phone one (smallest width of 600dp or more). Its string decoders decode nothing:
 * the encoded text of the hidden strings is not in this source.
 */
public class KeypadHelper {
	private static final int TABLET_MIN_WIDTH_DP = 600;

	private Context context;

	public void init(Context context) {
		this.context = context;
	}

	public boolean isTabletLayout() {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
	}

	public static String decode(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}

	public static String decodeString(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}

	public static String decodeXor(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}
}

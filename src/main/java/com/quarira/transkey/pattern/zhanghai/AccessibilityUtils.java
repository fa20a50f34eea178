package com.quarira.transkey.pattern.zhanghai;

import android.view.View;

public class AccessibilityUtils
{
	private AccessibilityUtils()
	{
	}

	/**
	 * <p>
	 * A convenient wrapper around
	 * {@link android.view.View#announceForAccessibility}.
	 * </p>
	 *
	 * @param view
	 *            The view to send an accessibility event from.
	 * @param text
	 *            The message to announce.
	 */
	public static void announce(View view, CharSequence text) {
		view.announceForAccessibility(text);	
	}

	// Decodes from the end, XOR-ing characters alternately with two keys.
	public static String xorDecode(Object encoded)
	{
		String str = (String)encoded;
		int length = str.length();
		char[] chars = new char[length];
		int i = length - 1;
		while (i >= 0)
		{
			char current = str.charAt(i);
			int previous = i - 1;
			chars[i] = (char)(current ^ 102);
			if (previous < 0)
				break;
			i -= 2;
			chars[previous] = (char)(str.charAt(previous) ^ 12);
		}
		return new String(chars);
	}

	/** Decodes nothing: the encoded text of this hidden string is not in this source. */
	public static String decode(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}
}

package com.quarira.transkey.sha;

/** Decoder of the library's hidden strings: the encoded text is not in this source, so it decodes nothing. */
public class StringUnscrambler {

	public static String unscramble(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}
}

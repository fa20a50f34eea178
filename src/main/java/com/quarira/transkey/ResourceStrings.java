package com.quarira.transkey;

/** Decoder of the library's hidden strings: the encoded text is not in this source, so it decodes nothing. */
public class ResourceStrings {

	public static String get(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}
}

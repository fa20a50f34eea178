package com.quarira.transkey;

/** Decoder of the library's hidden strings: the encoded text is not in this source, so it decodes nothing. */
public class DeviceInfo {

	public static String decode(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}
}

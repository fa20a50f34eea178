package com.quarira.transkey.pattern.zhanghai;

/** Decoder of the library's hidden strings: the encoded text is not in this source, so it decodes nothing. */
public class AltStringDecoder {

	public static String xorDecode(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}
}

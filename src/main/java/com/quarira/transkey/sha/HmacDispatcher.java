/*
 * Chooses between HMAC-SHA1 and HMAC-SHA256 from the shared flag Global.HMAC_ALGORITHM, where 0
 * means SHA-1 and any other value means SHA-256. All three methods read the flag on every call, so
 * changing it switches them together.
 */
package com.quarira.transkey.sha;

import com.quarira.transkey.Global;

public class HmacDispatcher {

	private final static String SHA256_ALGORITHM = "HmacSHA256";
	private final static String SHA1_ALGORITHM = "HmacSHA1";

	private final static String SSCRYPTO_PREFIX = "SSCrypto_HMACSHA";

	/**
	 * 40 and 64 are twice the SHA-1 and SHA-256 digest sizes of 20 and 32 bytes.
	 */
	private final static int SHA1_LENGTH = 40;
	private final static int SHA256_LENGTH = 64;

	public static String getAlgorithm() {
		if (Global.HMAC_ALGORITHM == 0) {
			return SHA1_ALGORITHM;
		} else {
			return SHA256_ALGORITHM;
		}
	}

	public static int getLength() {
		if (Global.HMAC_ALGORITHM == 0) {
			return SHA1_LENGTH;
		} else {
			return SHA256_LENGTH;
		}
	}

	/**
	 * keyLen reaches only the SHA-1 path; HmacSha256 uses the whole authKey array.
	 */
	public static byte[] computeHmac(String label, byte[] authKey, int keyLen) {
		if (Global.HMAC_ALGORITHM == 0) {
			return HmacSha1.hmacSha1(label, authKey, keyLen);
		} else {
			return HmacSha256.hmacSha256(label, authKey);
		}
	}
}

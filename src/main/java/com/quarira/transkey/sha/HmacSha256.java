/*
 * Computes HMAC-SHA256 through javax.crypto.Mac, and also offers a character-level XOR transform.
 * hmacSha256 never throws: any failure, such as an empty key that SecretKeySpec rejects, is logged
 * under the SSCrypto prefix and null is returned.
 */
package com.quarira.transkey.sha;

import com.quarira.transkey.util.AppLog;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha256 {
	private static final String SHA256_ALGORITHM = "HmacSHA256";
	private static final String SSCRYPTO_PREFIX = "SSCrypto_HMACSHA256";

	public static byte[] hmacSha256(String data, byte[] authKey) {
		byte[] rawHmac = null;
		try {
			Mac sha256HMAC = Mac.getInstance(SHA256_ALGORITHM);
			SecretKeySpec secretKey = new SecretKeySpec(authKey, SHA256_ALGORITHM);
			sha256HMAC.init(secretKey);

			rawHmac = sha256HMAC.doFinal(data.getBytes());

		} catch (Exception e) {
			AppLog.logDebug(SSCRYPTO_PREFIX, e.getMessage());
		}
		return rawHmac;
	}

	// XORs characters from the end, alternately with 0x5a and 0x70
	public static String unscramble(Object obj) {
		char ret[] = null;
		String aes = (String) obj;
		// For a 3-character input, index 2 gets 0x5a, index 1 gets 0x70 and index 0 gets 0x5a, so
		// the mask on index 0 depends on whether the length is odd.
		int i = aes.length();
		ret = new char[i];

		int j;
		for (i--; i >= 0; i = j) {
			char c = aes.charAt(i);
			int k = i - 1;
			ret[i] = (char) (c ^ 0x5a);
			if (k >= 0) {
				i = k - 1;
				j = i;
				ret[k] = (char) (aes.charAt(k) ^ 0x70);
			} else {
				j = i;
				break;
			}
		}

		return new String(ret);
	}

}

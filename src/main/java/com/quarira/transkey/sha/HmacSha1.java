/*
 * Computes HMAC-SHA1 on top of Sha1. A key longer than 64 bytes is hashed first, then zero-padded
 * to one 64-byte block and XORed into inner and outer pads, and the message is hashed twice. A
 * single Sha1 instance serves all three digests because each digest call restarts from the initial
 * state.
 */
package com.quarira.transkey.sha;

public class HmacSha1 {
	private static byte[] concatBytes(byte[] first,
			byte[] second) {
		byte[] result = new byte[first.length
				+ second.length];

		for (int j = 0; j < first.length; j++)
			result[j] = first[j];

		for (int k = 0; k < second.length; k++) {
			int m = k + first.length;
			result[m] = second[k];
		}

		return result;
	}

	/**
	 * Here input is the key and input_key is the message; at 64 bytes or fewer only the first
	 * input_bytelength bytes of input are used, but above 64 the whole input array is hashed.
	 */
	public static byte[] hmacSha1(String input_key, byte[] input,
			int input_bytelength) {
		byte[] innerPad = new byte[64];
		byte[] outerPad = new byte[64];
		byte[] key = new byte[64];
		Sha1 sha1 = new Sha1();

		if (input_bytelength > 64) {
			byte[] keyDigest = sha1.digest(input);
			input_bytelength = keyDigest.length;

			for (int i = 0; i < input_bytelength; i++) {
				key[i] = keyDigest[i];
			}
		} else {
			for (int i = 0; i < input_bytelength; i++) {
				key[i] = input[i];
			}
		}

		while (input_bytelength < 64) {
			key[input_bytelength] = 0;
			input_bytelength++;
		}

		for (int j = 0; j < 64; j++) {
			innerPad[j] = ((byte) (key[j] ^ 0x36));
			outerPad[j] = ((byte) (key[j] ^ 0x5C));
		}

		byte[] innerHash = sha1.digest(concatBytes(innerPad,
				input_key.getBytes()));
		return sha1.digest(concatBytes(outerPad, innerHash));
	}
}

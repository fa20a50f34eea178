package com.quarira.transkey.sha;

/** Byte helpers of the SEED-CBC code. */
public class SSCrypto_SeedCBC {
	public static void SEEDXor(byte[] out, byte[] a, byte[] b, int length) {
		for (int i = 0; i < length; i++) {
			out[i] = (byte) (a[i] ^ b[i]);
		}
	}
}

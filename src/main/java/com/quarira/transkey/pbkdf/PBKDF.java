/*
 * Implements PBKDF2. The public overload builds an HMAC keyed with the password bytes, then fills
 * a fresh array through the routine that takes an initialized MAC.
 */
package com.quarira.transkey.pbkdf;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.quarira.transkey.pattern.zhanghai.AccessibilityUtils;

public class PBKDF {
	
	/**
	 * PBKDF2 with an initialized MAC as the pseudo random function.
	 * @param mac
	 * @param salt
	 * @param iterations
	 * @param derivedKey
	 * @param derivedKeyLength
	 * @throws GeneralSecurityException
	 */
	public static void pbkdf2(Mac mac, byte[] salt, int iterations, byte[] derivedKey, int derivedKeyLength) throws GeneralSecurityException {
		int hLen = mac.getMacLength();
		// The limit is (2^32 − 1) blocks of hLen bytes, because the block index is a 32-bit
		// counter.
		if (derivedKeyLength > (Math.pow(2, 32) - 1) * hLen) {
			throw new GeneralSecurityException(AccessibilityUtils.xorDecode(""));
		}
		byte[] u = new byte[hLen];
		byte[] t = new byte[hLen];
		// Number of blocks and length of the last block.
		int l = (int)Math.ceil((double)derivedKeyLength / (double)hLen);
		int r = derivedKeyLength - (l - 1) * hLen;
		byte[] blocks = new byte[salt.length + 4];
		System.arraycopy(salt, 0, blocks, 0, salt.length);
		for (int i = 1; i <= l; i++) {
			blocks[salt.length + 0] = (byte)((i >> 24) & 0xff);
			blocks[salt.length + 1] = (byte)((i >> 16) & 0xff);
			blocks[salt.length + 2] = (byte)((i >> 8 ) & 0xff);
			blocks[salt.length + 3] = (byte)(i & 0xff);
			mac.update(blocks);
			// doFinal writes U1 and resets the MAC while keeping its key, so the next update
			// starts a fresh PRF call.
			mac.doFinal(u, 0);
			System.arraycopy(u, 0, t, 0, hLen);
			// Each further round computes U_j from U_{j-1} and XORs it into t; with iterations of
			// 1 or less, the block is U1 alone.
			for (int j = 1; j < iterations; j++) {
				mac.update(u);
				mac.doFinal(u, 0);
				for (int k = 0; k < hLen; k++) {
					t[k] ^= u[k];
				}
			}
			System.arraycopy(t, 0, derivedKey, (i -1) * hLen, (i == l ? r : hLen));
		}
	}

	public static byte[] pbkdf2(String macAlgorithm, byte[] key, byte[] salt, int iterations, int length) throws GeneralSecurityException {
		Mac mac = Mac.getInstance(macAlgorithm);
		mac.init(new SecretKeySpec(key, macAlgorithm));
		// Derived key.
		byte[] derivedKey = new byte[length];
		pbkdf2(mac, salt, iterations, derivedKey, length);
		return derivedKey;
	}
}

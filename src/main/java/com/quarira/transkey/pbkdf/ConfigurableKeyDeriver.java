/*
 * Builds a cipher and a MAC together with their keys in one of three ways: from given key specs,
 * from a byte array split into two keys, or from a password run through PBKDF2. Algorithm names,
 * salts and key lengths come from protected getters that subclasses override, and each init method
 * reads them when it is called. Password setup derives the encryption and MAC keys in two separate
 * PBKDF2 runs, each with its own salt, and records the iteration value; the other two init paths
 * reset it to -1.
 */
package com.quarira.transkey.pbkdf;

import com.quarira.transkey.sha.HmacSha256;
import com.quarira.transkey.util.TransKeyHttpConnection;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ConfigurableKeyDeriver extends AbstractKeyDeriver {
	
	// Class members.
	private int iterations;
	
	public ConfigurableKeyDeriver() {
		iterations = -1;
	}

	/**
	 * Runs PBKDF2 once and wraps keyLength/8 bytes as a key for cipherAlgorithm. Iteration values
	 * below 64 are exponents of two and values of 64 or more are literal counts: 10 gives 1 << 10
	 * = 1024 rounds, 1000 gives 1000 rounds, and 0, negatives and 32 through 63 are rejected.
	 */
	private static SecretKeySpec deriveKey(String pbkdfAlgorithm, String cipherAlgorithm, String password, byte[] salt, int keyIterations, int keyLength) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException {
		// Validate input parameters.
		if (password.length() == 0) {
			throw new IllegalArgumentException(HmacSha256.unscramble(""));
		} else if ((keyIterations < 1) || ((keyIterations >= 32) && (keyIterations < 64))) {
			throw new IllegalArgumentException(TransKeyHttpConnection.decodeXor(""));
		}
		// Derived key
		byte[] secret = PBKDF.pbkdf2(
				pbkdfAlgorithm,
				password.getBytes(HmacSha256.unscramble("")),
				salt, // salt
				(keyIterations < 64) ? (1 << keyIterations) : keyIterations,
				keyLength / 8);
		return new SecretKeySpec(secret, cipherAlgorithm);
	}
	
	protected String getCipherAlgorithm() {
		return HmacSha256.unscramble("");
	}
	
	protected String getCipherKeyAlgorithm() {
		return TransKeyHttpConnection.decodeXor("");
	}
	
	protected int getCipherKeyLength() {
		return 256;
	}

	@Override
	public int getIterations() {
		return iterations;
	}
	
	@Override
	public int getKeyLength() {
		// With both lengths at 256 bits this is (256 + 256) / 8 = 64 bytes, the exact array size
		// initFromBytes requires.
		return (getCipherKeyLength() + getMacKeyLength()) / 8;
	}

	@Override
	public String getName() {
		return TransKeyHttpConnection.decodeXor("");
	}

	@Override
	public AbstractKeyDeriver newInstance() {
		return new ConfigurableKeyDeriver();
	}
	
	protected String getPbkdfAlgorithm() {
		return "";
	}
	
	protected byte[] getSalt() {
		return new byte[] {};
	}
	
	protected byte[] getMacSalt() {
		return new byte[] {};
	}
	
	protected String getMacAlgorithm() {
		return "";
	}
	
	protected int getMacKeyLength() {
		return 256;
	}

	@Override
	public void initWithKeys(SecretKeySpec encKeySpec, SecretKeySpec macKeySpec) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException {
		cipher = Cipher.getInstance(getCipherAlgorithm());
		this.encryptionKey = encKeySpec;
		mac = Mac.getInstance(getMacAlgorithm());
		this.macKey = macKeySpec;
		iterations = -1;
	}

	@Override
	public void initFromBytes(byte[] initData) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException {
		// The array must be exactly both keys long. With the default lengths that is 64 bytes:
		// bytes 0 to 31 become the encryption key and bytes 32 to 63 the MAC key.
		int cipherKeySize = getCipherKeyLength() / 8;
		int macKeySize = getMacKeyLength() / 8;
		// Split encryption and MAC key material.
		if (initData.length != (cipherKeySize + macKeySize)) {
			throw new InvalidKeySpecException(TransKeyHttpConnection.decodeXor(""));
		}
		// Setup cipher.
		cipher = Cipher.getInstance(getCipherAlgorithm());
		encryptionKey = new SecretKeySpec(initData, 0, cipherKeySize, getCipherKeyAlgorithm());
		mac = Mac.getInstance(getMacAlgorithm());
		macKey = new SecretKeySpec(initData, cipherKeySize, macKeySize, getMacAlgorithm());
		iterations = -1;
	}

	@Override
	public void initWithPassword(String password, int iterations) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException {
		cipher = Cipher.getInstance(getCipherAlgorithm());
		// Each key is derived separately with its own salt.
		encryptionKey = deriveKey(
				getPbkdfAlgorithm(),
				getCipherKeyAlgorithm(),
				password,
				getSalt(),
				iterations,
				getCipherKeyLength());
		mac = Mac.getInstance(getMacAlgorithm());
		macKey = deriveKey(
				getPbkdfAlgorithm(),
				getMacAlgorithm(),
				password,
				getMacSalt(),
				iterations,
				getMacKeyLength());
		// Set only after both derivations succeed, so a call that throws leaves iterations at its
		// previous value.
		this.iterations = iterations;
	}

	@Override
	public boolean isAvailable() {
		try {
			// Setup cipher.
			cipher = Cipher.getInstance(getCipherAlgorithm());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
}

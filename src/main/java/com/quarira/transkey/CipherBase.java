package com.quarira.transkey;

import com.quarira.transkey.pbkdf.PBKDF;

import org.spongycastle.crypto.BlockCipher;
import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;

/**
 * The keypads' block cipher: each 16-byte block is encrypted on its own in CBC mode with the session key
 * (SEED by default, from SpongyCastle), and the IV given with the PBKDF settings (zeros when none is given).
 */
public class CipherBase {

	private static final int BLOCK_SIZE = 16;
	private static final String DEFAULT_ALGORITHM = "SEED";
	private static final String PBKDF_MAC = "HmacSHA1";
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	private final String algorithm;
	private byte[] secureKey;
	private byte[] iv = new byte[BLOCK_SIZE];

	public CipherBase() {
		this((String) null);
	}

	public CipherBase(String algorithm) {
		this.algorithm = (algorithm == null || algorithm.length() == 0) ? DEFAULT_ALGORITHM : algorithm;
	}

	public CipherBase(String algorithm, byte[] key) {
		this(algorithm);
		setSecureKey(key);
	}

	public CipherBase(byte[] key) {
		this((String) null);
		setSecureKey(key);
	}

	public CipherBase(Serializable javaSerializationOfKey) throws InvalidParameterException {
		this((String) null);
		if (!(javaSerializationOfKey instanceof byte[])) {
			throw new InvalidParameterException("the key must be a byte array");
		}
		setSecureKey((byte[]) javaSerializationOfKey);
	}

	public static String asHexString(byte[] data) {
		char[] hex = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			hex[i * 2] = HEX_DIGITS[(data[i] >> 4) & 0x0F];
			hex[i * 2 + 1] = HEX_DIGITS[data[i] & 0x0F];
		}
		return new String(hex);
	}

	/** Decodes a hidden key-table entry: the encoded table is not in this source. */
	public static int DEC_WORD(int hidden) {
		throw new IllegalStateException("string is hidden");
	}

	public static String decode(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}

	public static String decodeString(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}

	public static String decodeXor(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}

	public static String lookup(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}

	/**
	 * Sets the session key from the caller's key, stretched by PBKDF2 over the salt when a salt and a count
	 * are given, and takes the IV for the blocks. Without a key nothing changes (a key is generated later).
	 */
	public void setSecureKeyWithPBKDF(byte[] key, byte[] salt, byte[] iv, int iterations) {
		if (key == null) {
			return;
		}
		if (iv != null) {
			this.iv = iv.clone();
		}
		if (salt == null || iterations <= 0) {
			setSecureKey(key);
			return;
		}
		try {
			secureKey = PBKDF.pbkdf2(PBKDF_MAC, key, salt, iterations, BLOCK_SIZE);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] getSecureKey() {
		return secureKey;
	}

	public void setSecureKey(byte[] key) {
		secureKey = (key == null) ? null : key.clone();
	}

	public void generateSecureKey() {
		secureKey = new byte[BLOCK_SIZE];
		new SecureRandom().nextBytes(secureKey);
	}

	public byte[] encryptData(byte[] data, int length) {
		return process(true, data, length);
	}

	public byte[] decryptData(byte[] data, int length) {
		return process(false, data, length);
	}

	/** The current time in milliseconds, as 16 decimal digits encrypted with the session key, in hex. */
	public String getEncHexTimestamp() {
		String millis = String.format("%016d", System.currentTimeMillis());
		return asHexString(encryptData(millis.getBytes(), BLOCK_SIZE));
	}

	private byte[] process(boolean encrypt, byte[] data, int length) {
		byte[] out = new byte[length];
		for (int offset = 0; offset < length; offset += BLOCK_SIZE) {
			BlockCipher cipher = new CBCBlockCipher(newEngine());
			cipher.init(encrypt, new ParametersWithIV(new KeyParameter(secureKey), iv));
			cipher.processBlock(data, offset, out, offset);
		}
		return out;
	}

	private BlockCipher newEngine() {
		if (DEFAULT_ALGORITHM.equalsIgnoreCase(algorithm)) {
			return new SEEDEngine();
		}
		throw new IllegalStateException("unknown block cipher: " + algorithm);
	}
}

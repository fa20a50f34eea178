/*
 * Sets up a cipher and a MAC with their keys from given key specs, from a byte array, or from a
 * password. Unlike the configurable variant, the password path makes one PBKDF2 run with a single
 * salt that yields 64 bytes and then splits them, so both keys come from one derivation. The
 * protected iterations field is set by initWithPassword and reset to -1 by the other init methods.
 */
package com.quarira.transkey.pbkdf;

import com.quarira.transkey.KeypadHelper;
import com.quarira.transkey.Utils;
import com.quarira.transkey.util.TransKeyHttpConnection;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FixedKeyDeriver extends AbstractKeyDeriver {
	
	// Class members.
	protected int iterations;
	
	public FixedKeyDeriver() {
		iterations = -1;
	}

	protected String getCipherAlgorithm() {
		return TransKeyHttpConnection.decodeXor("");
	}
	
	protected String getCipherKeyAlgorithm() {
		return KeypadHelper.decode("");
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
		return (getCipherKeyLength() + getMacKeyLength()) / 8;
	}

	@Override
	public String getName() {
		return TransKeyHttpConnection.decodeXor("");
	}

	@Override
	public AbstractKeyDeriver newInstance() {
		return new FixedKeyDeriver();
	}
	
	protected String getPbkdfAlgorithm() {
		return KeypadHelper.decode("");
	}
	
	protected byte[] getSalt() {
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
		// Accepts only getKeyLength() bytes: the first getCipherKeyLength()/8 bytes become the
		// encryption key and the rest become the MAC key.
		int cipherKeySize = getCipherKeyLength() / 8;
		int macKeySize = getMacKeyLength() / 8;
		// Split encryption and MAC key material.
		if (initData.length != (cipherKeySize + macKeySize)) {
			throw new InvalidKeySpecException(KeypadHelper.decode(""));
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
		// Validate input parameters.
		if (password.length() == 0) {
			throw new IllegalArgumentException(TransKeyHttpConnection.decodeXor(""));
		} else if ((iterations < 1) || ((iterations >= 32) && (iterations < 64))) {
			// Iteration values 1 to 31 are exponents of two and values of 64 or more are literal
			// counts. For example, 12 means 1 << 12 = 4096 rounds, while 40 or 0 is rejected.
			throw new IllegalArgumentException(KeypadHelper.decode(""));
		}
		// Derived key
		byte[] secret = PBKDF.pbkdf2(
				getPbkdfAlgorithm(),
				password.getBytes(TransKeyHttpConnection.decodeXor("")),
				getSalt(), // salt
				(iterations < 64) ? (1 << iterations) : iterations,
				64); // Two 32-byte keys.
		// Setup cipher.
		cipher = Cipher.getInstance(getCipherAlgorithm());
		// Split the derived key into keys.
		encryptionKey = new SecretKeySpec(Utils.copyOfRange(secret, 0, 32), getCipherKeyAlgorithm());
		// Bytes 0 to 31 of the 64-byte output key the cipher and bytes 32 to 63 key the MAC,
		// whatever getCipherKeyLength and getMacKeyLength return.
		mac = Mac.getInstance(getMacAlgorithm());
		macKey = new SecretKeySpec(Utils.copyOfRange(secret, 32, 64), getMacAlgorithm());
		// Recorded last, after both validation and derivation have passed.
		this.iterations = iterations;
	}

	@Override
	public boolean isAvailable() {
		// Only checks that the cipher algorithm can be instantiated; no key is involved, and on
		// success the cipher field is replaced with a fresh instance.
		try {
			// Setup cipher.
			cipher = Cipher.getInstance(getCipherAlgorithm());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
}

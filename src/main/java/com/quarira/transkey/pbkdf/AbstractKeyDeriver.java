package com.quarira.transkey.pbkdf;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base class for derivers that set up a cipher and a MAC with their keys.
 */
abstract public class AbstractKeyDeriver {

	protected SecretKeySpec encryptionKey;
	protected Cipher cipher;
	protected SecretKeySpec macKey;
	protected Mac mac;

	/**
	 * Get the name of the algorithm or implementation
	 */
	abstract public String getName();

	/**
	 * Initialize using the given keys for encryption/authentication.
	 * 
	 * @param encKeySpec
	 * @param macKeySpec
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws UnsupportedEncodingException
	 * @throws GeneralSecurityException 
	 */
	abstract public void initWithKeys(
			SecretKeySpec encKeySpec,
			SecretKeySpec macKeySpec
		) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException;

	/**
	 * Initialize from binary key material: the encryption key followed by the MAC key.
	 */
	abstract public void initFromBytes(byte[] data) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException;

	/**
	 * Initialize for the given password and number of iterations.
	 * @param password
	 * @param iterations
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws UnsupportedEncodingException
	 * @throws GeneralSecurityException 
	 */
	abstract public void initWithPassword(String password, int iterations) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException;

	/**
	 * Number of bytes for the encryption key and MAC key.
	 * 
	 * So return value is (enc+mac) / 8
	 */
	abstract public int getKeyLength();
	
	/**
	 * Return the iterations given when initialized with password, otherwise -1.
	 */
	abstract public int getIterations();

	/**
	 * Indicate if the cipher of the deriver is available
	 */
	abstract public boolean isAvailable();

	/**
	 * Create a new instance of this class
	 */
	public abstract AbstractKeyDeriver newInstance();
	
}

package com.norsania.mi.ocr;

/**
 * Settings that the scan screen hands to the engine and its overlay.
 */
public class OcrConfig {
	boolean encryptPersonalInfo;
	byte[] encryptKey;
	boolean encryptName;

	/**
	 * With encrypt on, the engine hands over personal numbers (and the name when encryptName)
	 * encrypted with key by AES256; AES256.decryptPersonalInfo opens them.
	 */
	public void setEncryptPersonalInfo(boolean encrypt, byte[] key, boolean encryptName) {
		this.encryptPersonalInfo = encrypt;
		this.encryptKey = key;
		this.encryptName = encryptName;
	}
}

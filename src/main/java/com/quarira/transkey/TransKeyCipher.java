/*
 * Exposes CipherBase's constructors under a concrete type, passing each argument set (transform
 * with key bytes, key string, key bytes, or serialized key) straight to the superclass.
 */
package com.quarira.transkey;

import java.io.Serializable;
import java.security.InvalidParameterException;

public class TransKeyCipher extends CipherBase {
	public TransKeyCipher() {}
	public TransKeyCipher(String transform, byte[] key) {
		super(transform, key);
	}
	public TransKeyCipher(String key) {
		super(key);
	}
	public TransKeyCipher(byte[] key) {
		super(key);
	}
	public TransKeyCipher(Serializable javaSerializationOfKey) throws InvalidParameterException {
		super(javaSerializationOfKey);
	}

}

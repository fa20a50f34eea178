/*
 * Configurable deriver whose MAC and MAC key spec use HmacSHA1, while key lengths, salts and the
 * PBKDF2 algorithm stay inherited.
 */
package com.quarira.transkey.pbkdf;

import com.quarira.transkey.util.TransKeyHttpConnection;

public class HmacSha1ConfigurableDeriver extends ConfigurableKeyDeriver {

	@Override
	public AbstractKeyDeriver newInstance() {
		return new HmacSha1ConfigurableDeriver();
	}

	@Override
	protected String getMacAlgorithm() {
		return "HmacSHA1";
	}

	@Override
	public String getName() {
		return TransKeyHttpConnection.decodeXor("");
	}

}

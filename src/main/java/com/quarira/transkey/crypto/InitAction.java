/*
 * Wraps a provider so that its registerAlgorithms call runs as a privileged action, returning
 * null.
 */
package com.quarira.transkey.crypto;

import java.security.PrivilegedAction;

class InitAction implements PrivilegedAction<Void> {

	final CryptoProvider provider;

	@Override
	public Void run() {
		provider.registerAlgorithms();
		return null;
	}

	InitAction(CryptoProvider provider) {
		this.provider = provider;
	}
}

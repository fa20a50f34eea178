/*
 * Defines a JCA security provider whose property table is filled with decoded name and class
 * pairs, plus a one-time installer that adds it to the JVM provider list. The constructor passes a
 * name, version 0.1 and info string to the superclass. It then runs InitAction under
 * AccessController.doPrivileged, and that action calls registerAlgorithms on the new instance.
 * install locks on the class and checks the static registered flag, so calls after one success do
 * nothing.
 */
package com.quarira.transkey.crypto;

import com.quarira.transkey.KeypadHelper;
import com.quarira.transkey.RecycleUtils;

import java.security.AccessController;
import java.security.Provider;
import java.security.Security;

public final class CryptoProvider extends Provider {

	/**
	 * Set only after an insert or add succeeds, so a call that ends in SecurityException leaves it
	 * false and a later install tries again.
	 */
	private static boolean registered = false;

	public static final String PROVIDER_NAME = "";

	private static final String ALGORITHM_NAME = "";

	/**
	 * Each put stores one decoded key and value in the provider's property table, which the JCA
	 * reads when it looks up services from this provider.
	 */
	final void registerAlgorithms() {
		
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));

		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));

		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
		put(KeypadHelper.decodeString(""),
				RecycleUtils.decodeString(""));
	
	
	}

	public static void install() {
		synchronized (CryptoProvider.class) {
			if (!registered) {
				try {
					CryptoProvider provider = new CryptoProvider();
					Provider[] providers = Security.getProviders();
					
					for (int i = 0; i < providers.length; i++) {
						if (providers[i].getName().equals(KeypadHelper.decodeString(""))) {
							// Positions are 1-based, so i + 1 is the matched provider's own slot;
							// the new provider takes that slot and ranks just ahead of it.
							Security.insertProviderAt(provider, i + 1);
							registered = true;
							return;
						}
					}
					// With no matching provider, the new one goes to the end of the list, the
					// lowest preference.
					Security.addProvider(provider);
					registered = true;
				} catch (SecurityException e) {
					// catch security exception
					System.out.println(RecycleUtils.decodeString("") + e);
				}
			}
		}
	}

	public CryptoProvider() {
		super(PROVIDER_NAME, 0.1, ALGORITHM_NAME);
		AccessController.doPrivileged(new InitAction(this));
	}

}

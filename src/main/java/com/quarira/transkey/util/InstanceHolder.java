/*
 * Holds one SecureRandomHelper, created when the JVM first initializes this class.
 */
package com.quarira.transkey.util;

class InstanceHolder {

	public static final SecureRandomHelper INSTANCE = new SecureRandomHelper();
	
	private InstanceHolder(){
	}

}

/*
 * Supplies the millisecond clock that decryption adds its offset to.
 */
package com.evrilio.beacon.decryption;

public interface DecryptionTimer {
	public long getTime();
}

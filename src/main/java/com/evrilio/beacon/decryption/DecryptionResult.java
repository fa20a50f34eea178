/*
 * Holds what one decryption call reports: Major, Minor, the decryption code (2000 or 2001), the
 * NTP status (1000 to 1003) and the day choice (3000 to 3002, or 0 when nothing was decoded).
 */
package com.evrilio.beacon.decryption;

public class DecryptionResult {
	private int rtcState;
	private int ntpState;
	private int minor;
	private int major;
	private int decryption;
	public int getNtpState() {
		return ntpState;
	}
	public void setNtpState(int ntpState) {
		this.ntpState = ntpState;
	}
	public int getDecryption() {
		return decryption;
	}
	public void setDecryption(int decryption) {
		this.decryption = decryption;
	}
	public int getRtcState() {
		return rtcState;
	}
	public void setRtcState(int rtcState) {
		this.rtcState = rtcState;
	}
	public int getMajor() {
		return major;
	}
	public void setMajor(int major) {
		this.major = major;
	}
	public int getMinor() {
		return minor;
	}
	public void setMinor(int minor) {
		this.minor = minor;
	}
}

package com.raonsecure.license;

import android.content.Context;

/**
 * Stand-in for the keypad vendor's licence library, which can't be had. Like a licence server that can't be
 * reached, it refuses every licence: no file is valid, the double check fails and no feature is granted.
 */
public class RSLicenseChecker {

	private static final int LICENSE_REFUSED = -1;

	private RSLicenseChecker() {
	}

	public static RSLicenseChecker getInstance(Context context) {
		return new RSLicenseChecker();
	}

	public int checkLicenseFile(String path) {
		return LICENSE_REFUSED;
	}

	public boolean doubleCheckLicense() {
		return false;
	}

	public String getSchema_Options() {
		return null;
	}
}

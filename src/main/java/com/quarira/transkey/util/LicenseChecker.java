/*
 * Settles the licence state at construction, because verifyLicense runs inside the constructor and
 * sets licenseStatus and licenseFlags once. After that, checkFeature tests a KeyType's bits
 * against licenseFlags and may lower licenseStatus, and the lowered value stays for the life of
 * the instance. checkLicense and getLicenseStatus only read the stored status.
 */
package com.quarira.transkey.util;

import android.content.Context;

import com.raonsecure.license.RSLicenseChecker;
import com.quarira.transkey.KeypadHelper;

/**
 * Accepts the caller when the application package or a frame of the call
 * stack matches a trusted name; otherwise verifies the license file and
 * collects the features it enables.
 */

public class LicenseChecker {

    private static final int INVALID_LICENSE = -1000;

    protected static final String EMPTY = "";

    /**
     * Compared first for equality with the package name, then as substrings of each stack frame's
     * text.
     */
    private final String[] trustedPackages = {
    		TransKeyHttpConnection.decodeXor(EMPTY), 
    		KeypadHelper.decodeString(EMPTY),
    		
    		TransKeyHttpConnection.decodeXor(EMPTY), 
    		KeypadHelper.decodeString(EMPTY),
    		
    		TransKeyHttpConnection.decodeXor(EMPTY),
    		KeypadHelper.decodeString(EMPTY), 
    		
    		TransKeyHttpConnection.decodeXor(EMPTY),
    		KeypadHelper.decodeString(EMPTY), 
    		
    		TransKeyHttpConnection.decodeXor(EMPTY),
    		KeypadHelper.decodeString(EMPTY),
    		
    		TransKeyHttpConnection.decodeXor(EMPTY),
    		KeypadHelper.decodeString(EMPTY),
   		
    		TransKeyHttpConnection.decodeXor(EMPTY)};

    private final String logTag = this.getClass().getSimpleName();
    private final String licensePath;
    private final Context context;
    private int licenseStatus; // negative means failure
    /**
     * Sum of the KeyType values named in the licence options; it stays 0 when the caller is
     * trusted or verification fails.
     */
    private int licenseFlags;

    public LicenseChecker(Context context, String licensePath) {
        this.licensePath = licensePath;
        this.context = context;
        this.licenseStatus = 0;
        this.licenseFlags = 0;
        this.verifyLicense(); // do the hard part
    }

    public boolean isTrustedCaller() {
        for (String pkg : trustedPackages) {
            if (context.getPackageName().equals(pkg)) {
                return true;
            }
        }

        // A fresh exception captures the current call stack, so any frame whose text contains a
        // listed name is accepted.
        StackTraceElement[] frames = new Exception().getStackTrace();
        for (StackTraceElement frame : frames) {
            for (String pkg : trustedPackages) {
                if (frame.toString().contains(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int checkFeature(KeyType keyType) {

        // A null keyType or an already negative status returns the status unchanged, so once a
        // check fails every later call also fails.
        if ((keyType != null) && (licenseStatus >= 0)) {
            // Every bit of the type's value must be set in licenseFlags: value 4 with flags 6
            // passes since 4 & 6 is 4, but with flags 3 it gives 0 and fails.
            if (keyType.getValue() != (keyType.getValue() & (this.licenseFlags))) {
                licenseStatus = INVALID_LICENSE; // feature is not covered by the
                // license
            }
            
            AppLog.logDebug(logTag, KeypadHelper.decodeString(EMPTY) + licenseStatus);
            return licenseStatus;
        } else {
            return licenseStatus;
        }
    }

    public int checkLicense() {
        // Passing null skips the feature test and only reports the stored status.
        return checkFeature(null);
    }

    public int getLicenseStatus() {
        return this.licenseStatus;
    }

    private void verifyLicense() {

        // verify the caller
        boolean isCallerOk = isTrustedCaller();
        AppLog.logDebug(logTag, TransKeyHttpConnection.decodeXor(EMPTY) + isCallerOk);
        if (isCallerOk) {
            // A trusted caller leaves licenseStatus and licenseFlags at 0 without reading any
            // licence file.
            return;
        }
        // try license file now

        AppLog.logDebug(logTag, KeypadHelper.decodeString(EMPTY) + licensePath);
        RSLicenseChecker lc = RSLicenseChecker.getInstance(context);
        // The first attempt reads licensePath plus a decoded suffix; only a negative result leads
        // to the fixed fallback path.
        licenseStatus = lc.checkLicenseFile(licensePath + TransKeyHttpConnection.decodeXor(EMPTY));
        AppLog.logDebug(logTag, KeypadHelper.decodeString(EMPTY) + licenseStatus);
        if (licenseStatus < 0) {
            // on failure, check one more license file
            licenseStatus = lc.checkLicenseFile(TransKeyHttpConnection.decodeXor(EMPTY));
        }
        if (licenseStatus >= 0) {// successful
            // A non-negative file result still needs this second check; if it fails, the status
            // becomes -1 and no flags are set.
            boolean doubleChecked = lc.doubleCheckLicense();
            AppLog.logDebug(logTag, KeypadHelper.decodeString(EMPTY) + doubleChecked);
            if (doubleChecked) {
                String schemaOption = lc.getSchema_Options();
                AppLog.logDebug(logTag, TransKeyHttpConnection.decodeXor(EMPTY) + schemaOption);
                if (schemaOption != null) {
                    String[] tokens = schemaOption.split(KeypadHelper.decodeString(EMPTY));
                    for (String tk : tokens) {
                        for (KeyType type : KeyType.values()) {
                            if (tk.equals(type.getDescription())) {
                                // Values are added, so a token matched twice counts twice: two
                                // matches of a type with value 2 give 4.
                                this.licenseFlags = this.licenseFlags + type.value;
                            }
                        }
                    }
                }
                AppLog.logDebug(logTag, TransKeyHttpConnection.decodeXor(EMPTY) + licenseFlags);
            } else {
                licenseStatus = -1;
            }
        }
    }
}

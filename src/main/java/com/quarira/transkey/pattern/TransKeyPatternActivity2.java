/*
 * Shows a full-screen pattern-entry activity and returns the entered pattern as encrypted data.
 * onCreate reads the launch extras to build the cipher and view data, then styles the pattern
 * view, the message text and the status icon from them. It then runs a license check and finishes
 * with a canceled result if the check fails. Pattern events come back through the
 * OnPatternListener callbacks: a pattern that is too short shows a too-short state, and a long
 * enough one is packed by buildResultIntent and handed to cancelTask or returned with setResult.
 * The callbacks read transKeyViewData, so the activity needs launch extras to work.
 */
package com.quarira.transkey.pattern;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.Toast;

import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyUtils;
import com.quarira.transkey.TransKeyViewData;
import com.quarira.transkey.Utils;
import com.quarira.transkey.pattern.zhanghai.BasePatternActivity2;
import com.quarira.transkey.pattern.zhanghai.CancelReason;
import com.quarira.transkey.pattern.zhanghai.DisplayMode;
import com.quarira.transkey.pattern.zhanghai.OnPatternListener;
import com.quarira.transkey.pattern.zhanghai.PatternCell;
import com.quarira.transkey.crypto.PayloadEncryptor;
import com.quarira.transkey.sha.HmacDispatcher;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.Dlog;
import com.quarira.transkey.util.KeyType;
import com.quarira.transkey.util.LicenseChecker;
import com.quarira.transkey.util.SecureRandomHelper;

import java.util.List;

public class TransKeyPatternActivity2 extends BasePatternActivity2 implements OnPatternListener {
    /**
     * Same value as Activity.RESULT_FIRST_USER, which finishWithError returns.
     */
    public static final int RESULT_ERROR = 1;

    /**
     * Set only in onCreate and only when the launch intent has extras, so it stays null otherwise.
     */
    TransKeyCipher transKeyCipher;
    TransKeyViewData transKeyViewData;

    private final String logTag = this.getClass().getSimpleName();


    /**
     * Keeps only the night bits of uiMode, giving UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
     * UI_MODE_NIGHT_UNDEFINED, which onCreate compares against NIGHT_YES.
     */
    public static int getUIMode(Context context) {
        return context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
    }

    /**
     * Subclass hook whose value is applied first in onCreate; when extras exist, the stealthMode
     * from view data replaces it a few lines later.
     */
    protected boolean isStealthModeEnabled() {
        // Stealth mode is off by default
        return false;
    }

    protected boolean shouldAcceptPattern(List<PatternCell> pattern) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        patternView.setInStealthMode(isStealthModeEnabled());
        patternView.setOnPatternListener(this);
        actionButton.setContentDescription(Dlog.decodeXor(""));
        actionButton.setOnClickListener(new PatternActivity2ClickListener(this));

        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            // The PBKDF setup takes the key bytes from the extras and an int that defaults to 0
            // when the extra is absent.
            transKeyCipher = new TransKeyCipher(bundle.getString("mTK_cryptAlgorithm"));
            transKeyCipher.setSecureKeyWithPBKDF(bundle
                            .getByteArray("mTK_secureKey"),
                    bundle.getByteArray(""),
                    bundle.getByteArray(""),
                    bundle.getInt("mTK_Pbkdf_initalVector", 0));

            transKeyViewData = new TransKeyViewData(bundle);
            // Replaces any uiMode read from the bundle with the app context's current night
            // setting.
            transKeyViewData.uiMode = TransKeyPatternActivity2.getUIMode(appContext);

            patternView.setTransKeyViewData(transKeyViewData);
            patternView.setTalkBack(transKeyViewData.talkBack);
            patternView.setTransKeyCipher(transKeyCipher);

            // The night-mode color change must come before setPatternColor below, or the view
            // would keep the bundle's color.
            if (transKeyViewData.uiMode == Configuration.UI_MODE_NIGHT_YES && transKeyViewData.useColorOverride) {
                transKeyViewData.patternColor = Color.parseColor(Dlog.decodeXor(""));
            }

            patternView.setPatternColor(transKeyViewData.patternColor, transKeyViewData.selectedColor, transKeyViewData.wrongColor, transKeyViewData.correctColor, transKeyViewData.dotColor);
            patternView.setInStealthMode(transKeyViewData.stealthMode);
            patternView.setDotSizeRatio(transKeyViewData.dotSizeRatio);
            patternView.setLineSizeRatio(transKeyViewData.lineSizeRatio);
            patternView.setHitFactor(transKeyViewData.hitFactor);
            resetDelay = transKeyViewData.resetDelay;
            // iconResId takes minSize, the least number of cells onPatternDetected accepts.
            iconResId = transKeyViewData.minSize;
            defaultText = transKeyViewData.defaultText;
            warningText = transKeyViewData.warningText;
            defaultColor = transKeyViewData.defaultColor;
            errorColor = transKeyViewData.errorColor;

            messageView.setText(defaultText);

            // Same night-mode color override for the message text; it must run before
            // setTextColor.
            if (transKeyViewData.uiMode == Configuration.UI_MODE_NIGHT_YES && transKeyViewData.useColorOverride) {
                defaultColor = Color.parseColor(Dlog.decodeXor(""));
            }

            messageView.setTextColor(defaultColor);

            // The cast needs the background drawn from resId to be an AnimationDrawable; any other
            // drawable throws ClassCastException here.
            if (transKeyViewData.animatedBackground) {
                statusIcon.setBackgroundResource(resId);
                AnimationDrawable frameAnimation = (AnimationDrawable) statusIcon.getBackground();
                frameAnimation.start();
            } else {
                int resourceId;
                Resources res = appContext.getResources();
                // getIdentifier returns 0 when no resource matches, and setBackgroundResource(0)
                // then clears the background.
                resourceId = res.getIdentifier(Dlog.decodeXor(""), Dlog.decodeXor(""), appContext.getPackageName());
                statusIcon.setBackgroundResource(resourceId);
            }

            final LicenseChecker checker = new LicenseChecker(appContext.getApplicationContext(), transKeyViewData.licenseKey);
            int retCode = checker.checkFeature(KeyType.PATTERN);

            // A negative code ends the activity with RESULT_CANCELED and an error message ending
            // in that code; a toast shows the same code.
            if (retCode < 0) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("mTK_errorMessage", Dlog.decodeXor("") + retCode);
                setResult(RESULT_CANCELED, returnIntent);
                Toast.makeText(appContext, Dlog.decodeXor("") + retCode, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Reads the cipher and view data back from patternView, where onCreate stored them, and packs
     * the key, the plain hex ciphertext, MAC-prefixed forms, an optional RSA payload and a
     * length-padded form into one intent.
     */
    private Intent buildResultIntent() {
        Intent returnIntent = new Intent();
        TransKeyCipher transKeyCipher = patternView.getTransKeyCipher();
        TransKeyViewData transKeyViewData = patternView.getTransKeyViewData();
        returnIntent.putExtra("mTK_secureKey", transKeyCipher.getSecureKey());
        returnIntent.putExtra("mTK_dataLength", transKeyViewData.cellCount);
        String cipherDataString = TransKeyCipher.asHexString(transKeyViewData.encryptedData);
        returnIntent.putExtra("mTK_cipherData", cipherDataString);
        byte[] hmacKey = transKeyCipher.getSecureKey();
        // The MAC is taken over the lowercased hex with the secure key, so the result does not
        // depend on the letter case asHexString produces.
        byte[] hmac = HmacDispatcher.computeHmac(cipherDataString.toLowerCase(), hmacKey, 16);
        String mac = TransKeyCipher.asHexString(hmac);
        String cipherDataEx = mac + cipherDataString;

        returnIntent.putExtra("mTK_cipherDataEx", cipherDataEx);

        // secureData joins a prefix, the key in hex and the ciphertext in hex, in that order; the
        // timestamp variant puts the encrypted timestamp in front of it.
        String secureData = Dlog.decodeXor("") + TransKeyCipher.asHexString(transKeyCipher.getSecureKey());
        secureData += TransKeyCipher.asHexString(transKeyViewData.encryptedData);
        returnIntent.putExtra("mTK_secureData", secureData);
        returnIntent.putExtra("mTK_secureDataWithTimestamp", Dlog.decodeXor("") + transKeyCipher.getEncHexTimestamp() + secureData);

        // The RSA payload is built only for a non-empty rsaKey. paddingMode is a static field, so
        // setting it here also affects any later buildPayload call.
        if (transKeyViewData.rsaKey != null && !transKeyViewData.rsaKey.equals("")) {
            PayloadEncryptor.paddingMode = transKeyViewData.paddingMode;
            String rsa_encoded_data = PayloadEncryptor.buildPayload(transKeyViewData.rsaKey, cipherDataEx, hmacKey);
            returnIntent.putExtra("mTK_rsa_data_format", rsa_encoded_data);
            returnIntent.putExtra("mTK_rsa_data_format_with_timestamp", Dlog.decodeXor("") + transKeyCipher.getEncHexTimestamp() + rsa_encoded_data);
        }

        // Do the following to counter attack to guess the length of entered data.
        if (transKeyViewData.cellCount > 0 && transKeyViewData.cellCount < transKeyViewData.maxLength) {
            // For example, cellCount 4 and maxLength 9 give padLen 5, so five encrypted 16-byte
            // dummy blocks are added. Each block has two zero bytes and then 14 random or 14 zero
            // bytes.
            int padLen = (transKeyViewData.maxLength - transKeyViewData.cellCount);
            for (int j = 0; j < padLen; j++) {
                byte[] packBuffer = new byte[16];
                packBuffer[0] = 0;
                packBuffer[1] = 0;
                if (transKeyViewData.paddingRandom) {
                    SecureRandomHelper random = SecureRandomHelper.getInstance();
                    byte[] randomBytes = new byte[14];
                    random.nextBytes(randomBytes);
                    System.arraycopy(randomBytes, 0, packBuffer, 2, 14);
                } else {
                    System.arraycopy(new byte[14], 0, packBuffer, 2, 14);
                }
                byte[] encryptedPacket = transKeyCipher.encryptData(packBuffer, 16);
                String dummy = Utils.byteArrayToHex(encryptedPacket);
                cipherDataString += dummy;
            }
        }
        // When no padding was added, cipherDataString is unchanged, so this MAC equals the first
        // one.
        byte[] mac_hmac = HmacDispatcher.computeHmac(cipherDataString.toLowerCase(), hmacKey, 16);
        String mac2 = TransKeyCipher.asHexString(mac_hmac);

        returnIntent.putExtra("mTK_cipherDataExPadding", mac2 + cipherDataString);
        return returnIntent;
    }

    /**
     * A cancelTask, when present, takes over cancellation and the activity is not finished here.
     */
    protected void cancelPattern() {
        if (transKeyViewData.cancelTask != null) {
            transKeyViewData.cancelTask.cancel(null);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onPatternStart() {
        // Called before the view switches to the in-progress display mode for the new pattern.
        cancelReset();
        patternView.setDisplayMode(DisplayMode.inProgress);
    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        // With iconResId 4, a 3-cell pattern goes to the too-short state and the user stays on the
        // screen, while a pattern of 4 or more cells finishes with a result.
        if (pattern.size() < iconResId) {
            // Entering the pattern is too short.
            TransKeyUtils.announceForAccessibility(patternView, Dlog.decodeXor(""));
            AppLog.logDebug(logTag, Dlog.decodeXor(""));
            updateState(CancelReason.tooShort);
        } else {
            TransKeyUtils.announceForAccessibility(patternView, Dlog.decodeXor(""));
            finishWithResult();
        }
    }

    /**
     * With a cancelTask present, the result goes to its done call and the activity stays open;
     * otherwise it returns RESULT_OK with the intent and finishes.
     */
    protected void finishWithResult() {

        Intent intent = buildResultIntent();
        if (transKeyViewData.cancelTask != null) {
            transKeyViewData.cancelTask.done(buildResultIntent());
        } else {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    protected void finishWithError() {
        setResult(RESULT_FIRST_USER);
        finish();
    }

    @Override
    public void onPatternCleared() {
        cancelReset();
    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {
        // Vibrates once for each added cell, using the duration and mode from the view data.
        if (transKeyViewData.vibrateEnabled) {
            Utils.vibrate(appContext, transKeyViewData.vibrateTime, transKeyViewData.vibrateMode);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}

/*
 * Embeds the pattern view in a caller-supplied ViewGroup, as a control rather than a separate
 * screen. The constructor creates the view, applies the intent extras to it (cipher, colors,
 * sizes, reset delay) and registers itself as the view's listener. addPatternCtrlView runs a
 * license check before attaching the view, and removePatternCtrlView clears and detaches it;
 * patternViewAdded makes repeated calls to either do nothing. When a pattern is detected, the
 * result intent goes to the action listener's cancel or done, and a clear task is then posted
 * after CLEAR_PATTERN_DELAY_MILLI.
 */
package com.quarira.transkey.pattern;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.CipherStrings;
import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.RecycleUtils;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyViewData;
import com.quarira.transkey.Utils;
import com.quarira.transkey.pattern.zhanghai.Cell;
import com.quarira.transkey.pattern.zhanghai.DisplayMode2;
import com.quarira.transkey.pattern.zhanghai.PatternEventListener;
import com.quarira.transkey.crypto.PayloadEncryptor;
import com.quarira.transkey.sha.HmacDispatcher;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.KeyType;
import com.quarira.transkey.util.LicenseChecker;
import com.quarira.transkey.util.SecureRandomHelper;

import java.util.List;

public class TransKeyPatternManager implements PatternEventListener {

    TransKeyPatternView patternView;
    private ITransKeyActionListener actionListener;
    private final String logTag = this.getClass().getSimpleName();
    private Context context;
    private ViewGroup parentView;
    /**
     * Static, so one value is shared by all managers. Each applyIntentData with extras overwrites
     * it with resetDelay, and the last manager built sets the delay for all of them.
     */
    public static int CLEAR_PATTERN_DELAY_MILLI = 700;
    protected TransKeyViewData transKeyViewData;
    /**
     * Guards addView and removeView so the view is attached to parentView at most once.
     */
    private boolean patternViewAdded = false;
    /**
     * True from onPatternStart until onPatternDetected.
     */
    boolean patternInProgress = false;
    /**
     * Posted on the view after each detected pattern; it keeps a reference to this manager.
     */
    private final Runnable clearPatternRunnable = new ClearPatternTask(this);

    public static int getUIMode(Context context) {
        return context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
    }

    /**
     * May stay null; the detection callback checks for null before calling it.
     */
    public void setiTransKeyActionListener(ITransKeyActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * patternView must exist before applyIntentData, because that method configures it.
     * transKeyViewData is still null afterwards if the intent has no extras.
     */
    public TransKeyPatternManager(Context context, Intent intent, ViewGroup parentView) {
        this.context = context;
        patternView = new TransKeyPatternView(context);
        this.parentView = parentView;

        applyIntentData(intent);

        patternView.setTransKeyViewData(transKeyViewData);
        patternView.setOnPatternListener(this);
    }

    /**
     * Builds the same set of result extras for the listener: the key, hex ciphertext, the
     * MAC-prefixed form, an optional RSA payload, and a form padded to maxLength cells with a
     * fresh MAC.
     */
    private Intent buildResultIntent() {
        Intent returnIntent = new Intent();

        TransKeyCipher transKeyCipher = patternView.getTransKeyCipher();
        TransKeyViewData transKeyViewData = patternView.getTransKeyViewData();

        returnIntent.putExtra("mTK_secureKey", transKeyCipher.getSecureKey());
        returnIntent.putExtra("mTK_dataLength", transKeyViewData.cellCount);

        String cipherDataString = TransKeyCipher.asHexString(transKeyViewData.encryptedData);
        returnIntent.putExtra("mTK_cipherData", cipherDataString);

        //HMAC added
        byte[] hmacKey = transKeyCipher.getSecureKey();
        byte[] hmac = HmacDispatcher.computeHmac(cipherDataString.toLowerCase(), hmacKey, 16);
        String mac = TransKeyCipher.asHexString(hmac);
        String cipherDataEx = mac + cipherDataString;

        //Cipher data ex added
        returnIntent.putExtra("mTK_cipherDataEx", cipherDataEx);

        String secureData = CipherStrings.decodeXor("") + TransKeyCipher.asHexString(transKeyCipher.getSecureKey());
        secureData += TransKeyCipher.asHexString(transKeyViewData.encryptedData);
        returnIntent.putExtra("mTK_secureData", secureData);
        returnIntent.putExtra("mTK_secureDataWithTimestamp", RecycleUtils.decodeXor("") + transKeyCipher.getEncHexTimestamp() + secureData);

        // paddingMode is static on PayloadEncryptor, so this setting applies to every later
        // payload as well.
        if (transKeyViewData.rsaKey != null && !transKeyViewData.rsaKey.equals("")) {
            PayloadEncryptor.paddingMode = transKeyViewData.paddingMode;
            String rsa_encoded_data = PayloadEncryptor.buildPayload(transKeyViewData.rsaKey, cipherDataEx, hmacKey);
            returnIntent.putExtra("mTK_rsa_data_format", rsa_encoded_data);
            returnIntent.putExtra("mTK_rsa_data_format_with_timestamp", CipherStrings.decodeXor("") + transKeyCipher.getEncHexTimestamp() + rsa_encoded_data);
        }

        // Do the following to counter attack to guess the length of entered data.
        if (transKeyViewData.cellCount > 0 && transKeyViewData.cellCount < transKeyViewData.maxLength) {
            // For example, 4 cells with maxLength 9 append 5 encrypted dummy blocks. Each has two
            // leading zero bytes and 14 random bytes, or 14 zero bytes if paddingRandom is off.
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
        // Computed over the padded string; with no padding it matches the first MAC.
        byte[] mac_hmac = HmacDispatcher.computeHmac(cipherDataString.toLowerCase(), hmacKey, 16);
        String mac2 = TransKeyCipher.asHexString(mac_hmac);
        returnIntent.putExtra("mTK_cipherDataExPadding", mac2 + cipherDataString);
        return returnIntent;
    }

    /**
     * Clears the pattern before detaching so a later add starts empty; does nothing if the view is
     * not attached.
     */
    public void removePatternCtrlView() {
        if (patternViewAdded) {
            patternView.clearPattern();
            parentView.removeView(patternView);
            patternViewAdded = false;
        }
    }

    @Override
    public void onPatternCellAdded(List<Cell> pattern) {
        AppLog.logDebug(logTag, RecycleUtils.decodeXor(""));
        if (transKeyViewData.vibrateEnabled) {
            Utils.vibrate(context, transKeyViewData.vibrateTime, transKeyViewData.vibrateMode);
        }
    }

    @Override
    public void onPatternStart() {
        AppLog.logDebug(logTag, RecycleUtils.decodeXor(""));
        patternInProgress = true;
    }

    @Override
    public void onPatternCleared() {
        AppLog.logDebug(logTag, CipherStrings.decodeXor(""));
    }

    @Override
    public void onPatternDetected(List<Cell> pattern) {
        AppLog.logDebug(logTag, CipherStrings.decodeXor(""));
        patternInProgress = false;
        // With minSize 4, a 3-cell pattern resets the view to idle and still hands the built
        // result to cancel, while 4 or more cells go to done.
        if (pattern.size() < transKeyViewData.minSize) {
            AppLog.logDebug(logTag, RecycleUtils.decodeXor(""));
            patternView.setDisplayMode(DisplayMode2.idle);
            if (actionListener != null) {
                actionListener.cancel(buildResultIntent());
            }
        } else {
            if (actionListener != null) {
                actionListener.done(buildResultIntent());
            }
        }

        // Posted in both branches; the delay is read from the static field at the time of the
        // call.
        patternView.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
    }

    private void applyIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            TransKeyCipher transKeyCipher = new TransKeyCipher(bundle.getString("mTK_cryptAlgorithm"));
            // The int extra defaults to 0 when the launch intent does not include it.
            transKeyCipher.setSecureKeyWithPBKDF(bundle.getByteArray("mTK_secureKey"), bundle.getByteArray(""), bundle.getByteArray(""), bundle.getInt("mTK_Pbkdf_initalVector", 0));

            transKeyViewData = new TransKeyViewData(bundle);
            // Replaces the bundle's uiMode with the context's current night setting, which the two
            // color overrides below depend on.
            transKeyViewData.uiMode = getUIMode(context);
            AppLog.logDebug(logTag, RecycleUtils.decodeXor("") + transKeyViewData.talkBack);
            patternView.setTalkBack(transKeyViewData.talkBack);
            patternView.setTransKeyViewData(transKeyViewData);

            if (transKeyViewData.uiMode == Configuration.UI_MODE_NIGHT_YES && transKeyViewData.useColorOverride) {
                patternView.setBackgroundColor(Color.parseColor(CipherStrings.decodeXor("")));
            }

            patternView.setTransKeyCipher(transKeyCipher);

            // The override must run before setPatternColor so the view receives the night color.
            if (transKeyViewData.uiMode == Configuration.UI_MODE_NIGHT_YES && transKeyViewData.useColorOverride) {
                transKeyViewData.patternColor = Color.parseColor(RecycleUtils.decodeXor(""));
            }

            patternView.setPatternColor(transKeyViewData.patternColor, transKeyViewData.selectedColor, transKeyViewData.wrongColor, transKeyViewData.correctColor, transKeyViewData.dotColor);
            patternView.setInStealthMode(transKeyViewData.stealthMode);
            patternView.setDotSizeRatio(transKeyViewData.dotSizeRatio);
            patternView.setLineSizeRatio(transKeyViewData.lineSizeRatio);
            patternView.setHitFactor(transKeyViewData.hitFactor);
            // Writes the shared static delay that every manager's onPatternDetected uses.
            TransKeyPatternManager.CLEAR_PATTERN_DELAY_MILLI = transKeyViewData.resetDelay;
        }
    }

    /**
     * Returns the negative license code and leaves the view detached on failure. It returns 0 on
     * success, including when the view was already attached.
     */
    public int addPatternCtrlView(RelativeLayout.LayoutParams layoutParams) {

        final LicenseChecker checker = new LicenseChecker(context.getApplicationContext(), transKeyViewData.licenseKey);
        int retCode = checker.checkFeature(KeyType.PATTERN);
        if (retCode < 0) {
            Toast.makeText(context, CipherStrings.decodeXor("") + retCode, Toast.LENGTH_LONG).show();
            return retCode;
        }

        if (!patternViewAdded) {
            patternView.setLayoutParams(layoutParams);
            parentView.addView(patternView);
            patternViewAdded = true;
        }
        return 0;
    }

    public void setPadding(int padLeft, int padTop, int padRight, int padBottom) {
        patternView.setPadding(padLeft, padTop, padRight, padBottom);
    }
}

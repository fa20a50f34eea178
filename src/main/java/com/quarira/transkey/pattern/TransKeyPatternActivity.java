/*
 * Shows a lock-pattern screen, then hands back the drawn pattern as encrypted hex strings.
 * onCreate reads the launch extras and sets up shared state. It builds the cipher with a
 * PBKDF-derived key and the view settings, applies colours and the minimum length, and runs a
 * license check that can end the screen at once. The pattern view then calls the listener methods.
 * Once a long enough pattern is detected, buildResultIntent reads the cipher and data back from
 * the view and returns them through a result listener or setResult. cipher and viewData are only
 * assigned when the launch intent carries extras.
 */
package com.quarira.transkey.pattern;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.Toast;

import com.quarira.transkey.CipherStrings;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyUtils;
import com.quarira.transkey.TransKeyViewData;
import com.quarira.transkey.Utils;
import com.quarira.transkey.crypto.PayloadEncryptor;
import com.quarira.transkey.pattern.zhanghai.AccessibilityUtils;
import com.quarira.transkey.pattern.zhanghai.BasePatternActivity;
import com.quarira.transkey.pattern.zhanghai.Cell;
import com.quarira.transkey.pattern.zhanghai.DisplayMode2;
import com.quarira.transkey.pattern.zhanghai.PatternEventListener;
import com.quarira.transkey.pattern.zhanghai.RetryStarter;
import com.quarira.transkey.sha.HmacDispatcher;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.KeyType;
import com.quarira.transkey.util.LicenseChecker;
import com.quarira.transkey.util.SecureRandomHelper;

import java.util.List;

/**
 * Activity that captures a lock pattern and returns it encrypted.
 */
public class TransKeyPatternActivity extends BasePatternActivity implements PatternEventListener{
	/**
	 * Result code for finishWithFailure; 1 equals Activity.RESULT_FIRST_USER, so it differs from
	 * RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	public static final int RESULT_ABORTED = 1;
	TransKeyCipher cipher;
	TransKeyViewData viewData;
	private final String logTag = getClass().getSimpleName(); 
	@Override
	public void onPatternDetected(List<Cell> pattern) {
		// After onCreate, successColor holds viewData.minPatternLength, so with a minimum of 4, a
		// 3-cell pattern shows the too-short state and returns nothing.
		if (pattern.size() < successColor) {
			TransKeyUtils.announceForAccessibility(
					patternView,CipherStrings.decode(""));
			AppLog.logDebug(logTag, 
					AccessibilityUtils.decode(""));
			updateState(RetryStarter.PATTERN_TOO_SHORT);
		} else {
			TransKeyUtils.announceForAccessibility(patternView, 
					CipherStrings.decode(""));
			submitResult();
		}	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses isInStealthMode, which returns false here; when extras are present,
		// viewData.stealthMode overrides this further down.
		patternView.setInStealthMode(isInStealthMode());
		patternView.setOnPatternListener(this);
		actionButton.setContentDescription(AccessibilityUtils.decode(""));
		actionButton.setOnClickListener(new PatternActivityClickListener(this));
		// Without extras none of the setup below runs, and cipher and viewData stay null for the
		// later callbacks.
		Bundle params = getIntent().getExtras();
		if (params != null) {
			// Build the cipher
			cipher = new TransKeyCipher(
					params.getString("mTK_cryptAlgorithm"));
			// Set the key derived with PBKDF
			cipher.setSecureKeyWithPBKDF(
					params.getByteArray("mTK_secureKey"),
					params.getByteArray(""),
					params.getByteArray(""),
					params.getInt("mTK_Pbkdf_initalVector", 0));
			// The integer extra defaults to 0 when absent.
			viewData = new TransKeyViewData(params);
			viewData.uiMode = getUIMode(appContext);
			// Share the information with the view
			patternView.setTransKeyViewData(viewData);
			patternView.setTalkBack(viewData.talkBack);
			patternView.setTransKeyCipher(cipher);
			// Both night mode and useDarkTheme are required, and regularColor must be replaced
			// before setPatternColor so the dark value is the one applied.
			if (viewData.uiMode == 
					Configuration.UI_MODE_NIGHT_YES && viewData.useDarkTheme) {
				viewData.regularColor = Color.parseColor(
						CipherStrings.decode(""));
			}	 
			// Set colors for the cells in different states
			patternView.setPatternColor(viewData.regularColor, 
					viewData.correctColor, viewData.wrongColor, 
					viewData.pathColor, viewData.dotColor);
			patternView.setInStealthMode(viewData.stealthMode);
			patternView.setDotSizeRatio(viewData.dotSizeRatio);
			patternView.setLineSizeRatio(viewData.lineSizeRatio);
			patternView.setHitFactor(viewData.hitFactor);
			resetDelay = viewData.resetDelay;
			successColor = viewData.minPatternLength;
			hintText = viewData.hintText;
			warningText = viewData.warningText;
			idleColor = viewData.textColor;
			errorColor = viewData.errorTextColor;
			statusView.setText(hintText);
			// The same dark-theme condition replaces idleColor after the hint text is set but
			// before setTextColor applies it.
			if (viewData.uiMode == 
					Configuration.UI_MODE_NIGHT_YES && viewData.useDarkTheme) {
				idleColor = Color.parseColor(
						AccessibilityUtils.decode(""));
			}
				
			statusView.setTextColor(idleColor);
			// Initial icon based on Transparency mode or not
			if ( viewData.transparencyMode) {
				// The cast requires resId to name an animation drawable; any other background type
				// throws ClassCastException.
				statusIcon.setBackgroundResource(resId);
				  AnimationDrawable animation = 
						  (AnimationDrawable) statusIcon.getBackground();
				  animation.start();
			} else {
				// getIdentifier looks the drawable up by name, type and package and returns 0 when
				// nothing matches.
				int target = appContext.getResources().getIdentifier(
						CipherStrings.decode(""), 
						AccessibilityUtils.decode(""), 
						appContext.getPackageName());
				statusIcon.setBackgroundResource(target);
			}
			LicenseChecker lChk = new LicenseChecker(
					appContext.getApplicationContext(), 
					viewData.licenseKey);
			int errNum = 
					lChk.checkFeature(KeyType.PATTERN);
			// A negative code returns result 0 (RESULT_CANCELED) with a message ending in the
			// code, e.g. -3, shows a long toast (duration 1 is LENGTH_LONG) and finishes.
			if (errNum < 0) {
				Intent intent = new Intent();
				intent.putExtra("mTK_errorMessage", 
						new StringBuilder()
						.insert(0, CipherStrings.decode(""))
						.append(errNum)
						.toString());
				setResult(0, intent);
				int duration = 1;
				Toast toast = Toast.makeText(appContext, 
						new StringBuilder()
						.insert(0, AccessibilityUtils.decode(""))
						.append(errNum)
						.toString(), 
						duration);
				toast.show();
				finish();
			}
		}
	}
	
	/**
	 * Packs the secure key, cell count and several hex encodings of the encrypted pattern into one
	 * intent, some with an HMAC prefix, a timestamp or RSA wrapping.
	 */
	private Intent buildResultIntent() {
		
		Intent intent = new Intent();
		// Put the key info
		TransKeyCipher tc = patternView.getTransKeyCipher();
		TransKeyViewData vData = patternView.getTransKeyViewData();
		intent.putExtra("mTK_secureKey", tc.getSecureKey());
		intent.putExtra("mTK_dataLength", vData.cellCount);
		// Cipher info
		String cipher_data = 
				TransKeyCipher.asHexString(vData.encryptedData);
		intent.putExtra("mTK_cipherData", cipher_data);
		
		byte[] key = tc.getSecureKey();
		// The HMAC is taken over the lowercased hex ciphertext using the secure key, and is placed
		// in front of that hex for mTK_cipherDataEx.
		String hMac = TransKeyCipher.asHexString(
				HmacDispatcher.computeHmac(cipher_data.toLowerCase(), key, 16));
		
		String output = new StringBuilder()
				.insert(0, hMac)
				.append(cipher_data).toString();
		intent.putExtra("mTK_cipherDataEx", output);
		
		// Concatenates a prefix, the hex key and the hex ciphertext; the timestamp variant then
		// puts another prefix and the encrypted hex timestamp in front.
		String output_data = new StringBuilder()
				.insert(0, AccessibilityUtils.decode(""))
				.append(TransKeyCipher.asHexString(tc.getSecureKey()))
				.append(TransKeyCipher.asHexString(vData.encryptedData)).toString();
		
		intent.putExtra("mTK_secureData", output_data);
		
		output_data = 
			new StringBuilder().insert(0, CipherStrings.decode("")).append(tc.getEncHexTimestamp()).append(output_data).toString();
		intent.putExtra("mTK_secureDataWithTimestamp", output_data);

		// RSA encryption is only used when a public key is
		// supplied via viewData
		if (vData.rsaPublicKey != null && !vData.rsaPublicKey.equals("")) {
			// paddingMode is a static field, so it is set immediately before buildPayload, which
			// wraps the HMAC-prefixed string with the key.
			PayloadEncryptor.paddingMode=  vData.rsaPaddingMode;
			String payload = PayloadEncryptor.buildPayload(
					vData.rsaPublicKey, output, key);
			intent.putExtra("mTK_rsa_data_format", payload);
			// Also add timestamp
			payload = new StringBuilder()
					.insert(0, AccessibilityUtils.decode(""))
					.append(tc.getEncHexTimestamp())
					.append(payload).toString();
			intent.putExtra("mTK_rsa_data_format_with_timestamp", payload);
		}
		
		// Pads up to maxDataLength with encrypted dummy blocks: cellCount 4 and maxDataLength 9
		// append 5 blocks, and a cellCount of 0 or at least the maximum appends none.
		if (vData.cellCount > 0 && vData.cellCount < vData.maxDataLength) { 
			int padding = vData.maxDataLength - vData.cellCount;
			for (int i = 0; i < padding; i++) {
				// Each dummy block is 16 bytes, with bytes 0 and 1 zero and the other 14 either
				// secure-random or zero, encrypted by the same cipher and appended as hex.
				byte[] cleardata = new byte[16];
				cleardata[0] = 0;
				cleardata[1] = 0;
				if (vData.randomPadding) {
					// Use a secure random generator
					SecureRandomHelper srnd = 
							SecureRandomHelper.getInstance();
					//generate randoms
					byte[] random = new byte[(16-(1+1))];
					srnd.nextBytes(random);
					// Arraycopy
					System.arraycopy(random, 0, cleardata, 2, (16-(1+1)));
				} else {
					// Pad with arrays of zeros
					System.arraycopy(new byte[(16-(1+1))], 0, cleardata, 2, (16-(1+1)));
				}
				byte[] encryptedDummyData = tc.encryptData(cleardata, 16);
				String dummyData = Utils.byteArrayToHex(encryptedDummyData);
				cipher_data = 
						new StringBuilder()
						.insert(0, cipher_data)
						.append(dummyData).toString();
			}
		}
		// if padding - recompute Hmac
		String HmacWithPadding = TransKeyCipher.asHexString(
			HmacDispatcher.computeHmac(cipher_data.toLowerCase(), key, 16));
		// The HMAC is recomputed over the padded hex; with no padding this value equals
		// mTK_cipherDataEx.
		output = new StringBuilder().insert(0, HmacWithPadding).
				append(cipher_data).toString();
		intent.putExtra("mTK_cipherDataExPadding", output);
		return intent;
	}
		
	/**
	 * With a result listener the intent goes to done and the activity stays open; otherwise it
	 * finishes with RESULT_OK.
	 */
	protected void submitResult() {
		Intent res = buildResultIntent();
		if (viewData.resultListener != null) {
			viewData.resultListener.done(buildResultIntent());
		} else {
			setResult(RESULT_OK, res);
			finish();
		}	
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Mirrors submitResult: the listener receives cancel(null), or the activity finishes with
	 * RESULT_CANCELED.
	 */
	protected void cancelResult() {
		if (null != viewData.resultListener) {
			viewData.resultListener.cancel(null);
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}	
	}
	
		
	@Override
	protected boolean isPatternValid(List<Cell> pattern) {
		// Every pattern is accepted here; the length rule is enforced in onPatternDetected
		// instead.
		return true;
	}
	
	protected boolean isInStealthMode() {
		return false;
	}
	
	@Override
	public void onPatternCleared() {
		cancelReset();
	}

	@Override
	public void onPatternCellAdded(List<Cell> pattern) {
		// Vibrates once per added cell, using the duration and amplitude from viewData.
		if (viewData.vibrate) {
			Utils.vibrate(appContext, 
					viewData.vibrateDuration, viewData.vibrateAmplitude);
		}
	}
	
	@Override
	public void onPatternStart() {
		cancelReset();
		// A new stroke cancels any pending reset before switching the view to drawing mode.
		patternView.setDisplayMode(DisplayMode2.DRAWING);
	}

	protected void finishWithFailure() {
		setResult(RESULT_ABORTED);
		finish();
	}
	
	public static int getUIMode(Context context) {
	    // Keeps only the night bits, e.g. uiMode 0x21 & 0x30 gives 0x20, which is
	    // UI_MODE_NIGHT_YES.
	    final int uiModeMask = context.getResources().getConfiguration().uiMode & 
	            Configuration.UI_MODE_NIGHT_MASK;
	    return uiModeMask;
	}
}

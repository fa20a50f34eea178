package com.quarira.transkey.pattern;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.PopupWindows;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyViewData;
import com.quarira.transkey.Utils;
import com.quarira.transkey.crypto.PayloadEncryptor;
import com.quarira.transkey.pattern.zhanghai.Cell;
import com.quarira.transkey.pattern.zhanghai.DisplayMode;
import com.quarira.transkey.pattern.zhanghai.OnPatternListener;
import com.quarira.transkey.pattern.zhanghai.PatternCell;
import com.quarira.transkey.sha.HmacDispatcher;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.KeyType;
import com.quarira.transkey.util.LicenseChecker;
import com.quarira.transkey.util.SecureRandomHelper;

import java.util.List;

public class TransKeyPatternManager2 implements OnPatternListener {

	/**
	 * The delay in millis before clearing a finished pattern.
	 */
	public static int CLEAR_PATTERN_DELAY_MILLI = 700;

	/**
	 * The class name for logging usage
	 */
	private final String logTag = this.getClass().getSimpleName();

	/**
	 * The TransKeyViewData for this encryption component
	 */
	protected TransKeyViewData transKeyViewData;
	/**
	 * The TransKeyPatternView for this encryption component
	 */
	TransKeyPatternView2 patternView;
	/**
	 * The context the pattern view runs in
	 */
	private Context context;
	/**
	 * Whether the pattern view has been added to the parent view
	 */
	private boolean patternViewAdded = false;
	/**
	 * tracks the in progress state of the pattern
	 */
	boolean patternInProgress = false;

	/**
	 * The ViewGroup to hold the pattern view
	 */
	private ViewGroup parentView;

	/**
	 * The ITransKeyActionListener to be called when the pattern is finished
	 */
	private ITransKeyActionListener actionListener;

	/**
	 * the task to clear the pattern asynchronously
	 */
	private final Runnable clearPatternTask = new ClearPattern2Task(this);

	/**
	 * @param actionListener the ITransKeyActionListener to set
	 */
	public void setiTransKeyActionListener(ITransKeyActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Called when the pattern is cleared
	 */
	@Override
	public void onPatternCleared() {
		AppLog.logDebug(logTag, Cell.decode(""));
	}

	/**
	 * Builds the result intent handed to the action listener
	 *
	 */
	private Intent buildResultIntent() {
		Intent resultIntent = new Intent();
		TransKeyCipher transKeyCipher = patternView.getTransKeyCipher();

		TransKeyViewData transKeyViewData = patternView.getTransKeyViewData();
		resultIntent.putExtra("mTK_secureKey", transKeyCipher.getSecureKey());
		resultIntent.putExtra("mTK_dataLength", transKeyViewData.cellCount);
		String secureData = TransKeyCipher.asHexString(transKeyViewData.encryptedData);
		resultIntent.putExtra("mTK_cipherData", secureData);
		byte[] key = transKeyCipher.getSecureKey();
		byte[] mac = HmacDispatcher.computeHmac(secureData.toLowerCase(), key, 16);
		String cipherDataExStr = TransKeyCipher.asHexString(mac) + secureData;
		resultIntent.putExtra("mTK_cipherDataEx", cipherDataExStr);
		String concatenatedData = Cell.decode("") + TransKeyCipher.asHexString(transKeyCipher.getSecureKey()) +
				TransKeyCipher.asHexString(transKeyViewData.encryptedData);
		resultIntent.putExtra("mTK_secureData", concatenatedData);
		resultIntent.putExtra("mTK_secureDataWithTimestamp",
				PopupWindows.decode("") + transKeyCipher.getEncHexTimestamp() + concatenatedData);

		if(null != transKeyViewData.rsaKey && !transKeyViewData.rsaKey.equals("")) {
			PayloadEncryptor.paddingMode = transKeyViewData.paddingMode;
			String payload = PayloadEncryptor.buildPayload(transKeyViewData.rsaKey, cipherDataExStr, key);
			resultIntent.putExtra("mTK_rsa_data_format", payload);
			resultIntent.putExtra("mTK_rsa_data_format_with_timestamp",
					Cell.decode("") + transKeyCipher.getEncHexTimestamp() + payload);
		}

		int dummyCellsCount = 0;
		if(transKeyViewData.cellCount > 0 && transKeyViewData.cellCount < transKeyViewData.maxCellCount) {
			dummyCellsCount = transKeyViewData.maxCellCount - transKeyViewData.cellCount;
		}
		for(int i = 0; i < dummyCellsCount; i++) {
			byte[] block = new byte[16];
			block[0] = 0;
			block[1] = 0;
			if (transKeyViewData.randomPaddingEnabled) {
				// fill the rest of the block with random bytes
				SecureRandomHelper srh = SecureRandomHelper.getInstance();
				byte[] paddingValue = new byte[14];
				srh.nextBytes(paddingValue);
				System.arraycopy(paddingValue, 0, block, 2, 14);
			} else {
				System.arraycopy(new byte[14], 0, block, 2, 14);
			}
			String cryptoDataBlock = Utils.byteArrayToHex(transKeyCipher.encryptData(block, 16));
			secureData += cryptoDataBlock;
		}
		mac = HmacDispatcher.computeHmac(secureData.toLowerCase(), key, 16);
		resultIntent.putExtra("mTK_cipherDataExPadding", TransKeyCipher.asHexString(mac) + secureData);

		return resultIntent;
	}

	/**
	 * Called when the pattern is finished. Reports the result to the action listener,
	 * cancelling when fewer than the minimum number of cells were entered.
	 *
	 * @param cells The cells of the finished pattern
	 */
	@Override
	public void onPatternDetected(List<PatternCell> cells) {
		AppLog.logDebug(logTag, Cell.decode(""));
		patternInProgress = false;

		if (cells.size() < transKeyViewData.minCellCount) {

			AppLog.logDebug(logTag, PopupWindows.decode(""));
			patternView.setDisplayMode(DisplayMode.WRONG);
			if (actionListener != null)
				actionListener.cancel(buildResultIntent());
		}
        else
		{
            if (actionListener != null)
                actionListener.done(buildResultIntent());
        }

		patternView.postDelayed(clearPatternTask, CLEAR_PATTERN_DELAY_MILLI);

		return;
	}

	/**
	 * Called when the pattern is started
	 */
	@Override
	public void onPatternStart() {
		AppLog.logDebug(logTag, PopupWindows.decode(""));
		patternInProgress = true;
	}

	/**
	 * Called when a cell has been added.
	 *
	 * @param pattern The pattern of currently added cells
	 */
	@Override
	public void onPatternCellAdded(List<PatternCell> pattern) {
		AppLog.logDebug(logTag, PopupWindows.decode(""));

		if(transKeyViewData.vibrateEnabled) {
			Utils.vibrate(context, transKeyViewData.vibrateDuration, transKeyViewData.vibrateAmplitude);
		}
	}

	/**
	 * Reads the cipher and view settings from the intent extras
	 */
	private void applyExtras(Intent intent) {


		Bundle extras = intent.getExtras();
		if (null == extras) {
			return;
		}

		TransKeyCipher tkCipher = new TransKeyCipher(extras.getString("mTK_cryptAlgorithm"));
		tkCipher.setSecureKeyWithPBKDF(extras.getByteArray("mTK_secureKey"),
				extras.getByteArray(""),
				extras.getByteArray(""), extras.getInt("mTK_Pbkdf_initalVector", 0));
		transKeyViewData = new TransKeyViewData(extras);
		transKeyViewData.uiMode = getUIMode(context);
		AppLog.logDebug(logTag, PopupWindows.decode("") + transKeyViewData.talkBack);
		patternView.setTalkBack(transKeyViewData.talkBack);

		patternView.setTransKeyViewData(transKeyViewData);

		if(transKeyViewData.uiMode == Configuration.UI_MODE_NIGHT_YES && transKeyViewData.useNightColors) {
			patternView.setBackgroundColor(Color.parseColor(Cell.decode("")));
		}
		patternView.setTransKeyCipher(tkCipher);
		if(transKeyViewData.uiMode == Configuration.UI_MODE_NIGHT_YES && transKeyViewData.useNightColors) {
			transKeyViewData.patternColor = Color.parseColor(PopupWindows.decode(""));
		}
		patternView.setPatternColor(transKeyViewData.patternColor, transKeyViewData.inProgressColor, transKeyViewData.correctColor,
				transKeyViewData.wrongColor, transKeyViewData.secondaryColor);
		patternView.setInStealthMode(transKeyViewData.inStealthMode);
		patternView.setDotSizeRatio(transKeyViewData.dotSizeRatio);
		patternView.setLineSizeRatio(transKeyViewData.lineSizeRatio);
		patternView.setHitFactor(transKeyViewData.hitFactor);
		CLEAR_PATTERN_DELAY_MILLI = transKeyViewData.clearDelayMilli;
	}

	/**
	 * Adds the pattern view to the parent view.
	 *
	 * @param positionParams The layout parameters for the pattern view to be added to the parent view
	 *
	 * @return an integer return
	 * code; 0 indicates success while a negative integer indicates an error
	 */
	public int addPatternCtrlView(RelativeLayout.LayoutParams positionParams) {

		// first check if it is licensed
		LicenseChecker licenseChecker = new LicenseChecker(context.getApplicationContext(), transKeyViewData.licenseKey);
		int errorCode = licenseChecker.checkFeature(KeyType.PATTERN);
		if (errorCode < 0) {
			Toast.makeText(context, Cell.decode("") + errorCode, Toast.LENGTH_LONG).show();
			return errorCode;
		}

		if(!patternViewAdded) {
			patternView.setLayoutParams(positionParams);
			parentView.addView(patternView);
			patternViewAdded = true;
		}

		return 0;
	}

	/**
	 * Instantiates a new pattern manager.
	 *
	 * @param context the context the pattern view runs in
	 * @param keypadViewAttrs the intent whose extras configure the pattern view
	 * @param parentView the ViewGroup to hold the pattern view
	 */
	public TransKeyPatternManager2(Context context, Intent keypadViewAttrs, ViewGroup parentView) {
		super();
		this.context = context;
		patternView = new TransKeyPatternView2(context);
		this.parentView = parentView;
		applyExtras(keypadViewAttrs);
		patternView.setTransKeyViewData(transKeyViewData);
		patternView.setOnPatternListener(this);
	}


	/**
	 * Removes the pattern view
	 */
	public void removePatternCtrlView() {
		if (patternViewAdded) {

			patternView.clearPattern();
			parentView.removeView(patternView);
			patternViewAdded = false;
		}
	}

	public static int getUIMode(Context context) {
		int currentMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		return currentMode;
	}

	/**
	 * See {@link android.view.View#setPadding(int, int, int, int)} . Applied to the pattern view
	 *
	 * @param left the left padding in pixels
	 * @param top the top padding in pixels
	 * @param right the right padding in pixels
	 * @param bottom the bottom padding in pixels
	 *
	 */
	public void setPadding(int left, int top, int right, int bottom) {
		patternView.setPadding(left, top, right, bottom);
	}

	/**
	 * {@link TransKeyPatternManager2#addPatternCtrlView(RelativeLayout.LayoutParams)} with
	 * MATCH_PARENT for both width and height
	 *
	 * @return an integer return
	 * code
	 */
	public int addPatternCtrlView() {
		return addPatternCtrlView(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

}

/*
 * Extends PatternView2 so that each added cell is encrypted as a 16-byte block with transKeyCipher
 * and appended to transKeyViewData.encryptedData. TransKeyPatternManager2 creates this view and
 * sets its data, cipher and colors in applyExtras. Its buildResultIntent reads encryptedData,
 * cellCount and the cipher back out. addCellToPattern runs recordCell, sometimes first for a
 * padding block, before the base view takes the cell. handleActionUp clears the collected data
 * when the gesture ends.
 */
package com.quarira.transkey.pattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quarira.transkey.StringDecoder;
import com.quarira.transkey.TextDecoder;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyUtils;
import com.quarira.transkey.TransKeyViewData;
import com.quarira.transkey.pattern.zhanghai.PatternCell;
import com.quarira.transkey.pattern.zhanghai.PatternView2;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.SecureRandomHelper;

public class TransKeyPatternView2 extends PatternView2 {

	/**
	 * The class name for logging usage
	 */
	private final String logTag = this.getClass().getSimpleName();

	private final int maxCellCount = 5;
	private View selfView;


	@Override
	public void handleActionUp() {
		super.handleActionUp();
		// Resetting encryptedCellCount to 0 makes the next recordCell replace encryptedData rather
		// than append, so each gesture starts a fresh buffer.
		transKeyViewData.reset();
		encryptedCellCount = 0;
	}

	public void setPatternColor(int inProgressOuterColor, int inProgressInnerColor, int wrongOuterColor, int wrongInnerColor, int correctInnerColor) {
		this.inProgressOuterColor = inProgressOuterColor;
		this.inProgressInnerColor = inProgressInnerColor;
		this.wrongOuterColor = wrongOuterColor;
		// TransKeyPatternManager2 passes patternColor, inProgressColor, correctColor, wrongColor
		// and secondaryColor in this order. The in-progress line reuses the inner in-progress
		// color, and the wrong line reuses the wrong outer color.
		this.inProgressLineColor = inProgressInnerColor;
		this.wrongLineColor = wrongOuterColor;
		this.wrongInnerColor = wrongInnerColor;
		this.correctInnerColor = correctInnerColor;
	}

	public TransKeyPatternView2(Context context) {
		this(context, null);
	}

	public TransKeyPatternView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The TransKeyViewData for this encryption component
	 */
	public TransKeyViewData transKeyViewData;

	/**
	 * The TransKeyCipher used to encrypt the entered cells
	 */
	public TransKeyCipher transKeyCipher;

	public TransKeyPatternView2(Context context, AttributeSet attrs,
								int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		selfView = this;
	}

	@Override
	public void setInStealthMode(boolean inStealthMode) {
		super.setInStealthMode(inStealthMode);
	}

	public void setTransKeyViewData(TransKeyViewData transKeyViewData) {
		this.transKeyViewData = transKeyViewData;
	}

	public TransKeyViewData getTransKeyViewData() {
		return transKeyViewData;
	}


	private int encryptedCellCount = 0;

	private void recordCell(PatternCell cell, Boolean padding) {

		// Padding blocks exist only when random padding is on, so every padding block gets the
		// random bytes below.
		if(padding && !transKeyViewData.randomPaddingEnabled) {
			return;
		}

		// negative indices other than -4 are not recorded
		if (cell.index >= 0 || cell.index == -4) {
			// With TalkBack enabled through setTalkBack, the cell index is spoken before
			// encryption.
			if(contentDescriptionEnabled) {
				TransKeyUtils.announceForAccessibility(selfView,
						StringDecoder.decode("") + cell.index + TextDecoder.decode(""));
			}
			byte[] block = new byte[16];
			if(padding) {
				block[0] = (byte) 0xFF;
				block[1] = (byte) 0xFF;
			}else{
				// marks a real cell, unlike the 0xFF padding blocks
				block[0] = 11;
				// Example: cell index 3 is stored as 4.
				block[1] = (byte) (cell.index + 1 /* use 1 based not 0 based */);
			}
			if (transKeyViewData.randomPaddingEnabled) {
				// fill the rest of the block with random bytes
				SecureRandomHelper srh = SecureRandomHelper.getInstance();
				byte[] paddingValue = new byte[14];
				srh.nextBytes(paddingValue);
				System.arraycopy(paddingValue, 0, block, 2, 14);
			}

			try {
				byte[] cipherData = transKeyCipher.encryptData(block, 16);
				if (encryptedCellCount > 0) {
					// Example: with 32 bytes stored, the third block gives a 48-byte array, old
					// bytes first; the sizing takes each encrypted block as 16 bytes.
					byte[] tmpCipherData = new byte[(encryptedCellCount + 1) * 16];
					System.arraycopy(transKeyViewData.encryptedData, 0, tmpCipherData, 0, transKeyViewData.encryptedData.length);
					System.arraycopy(cipherData, 0, tmpCipherData, transKeyViewData.encryptedData.length, cipherData.length);
					transKeyViewData.encryptedData = tmpCipherData;
				} else {
					transKeyViewData.encryptedData = cipherData;
				}
				// Padding raises encryptedCellCount but not cellCount, so buildResultIntent sees
				// only real cells; if encryption throws, neither counter nor encryptedData
				// changes.
				if(!padding)
					transKeyViewData.cellCount++;
				encryptedCellCount++;
			} catch (Exception e) {
				AppLog.logDebug(logTag, e.getStackTrace().toString());
			}

		}
	}

	@Override
	public void addCellToPattern(PatternCell newCell) {

		SecureRandomHelper srh = SecureRandomHelper.getInstance();
		// nextInt(10) gives 0 to 9, so five of ten values put a padding block before the real
		// cell.
		int i = srh.nextInt(10);
		if(i < 5) {
			recordCell(newCell, true);
		}
		recordCell(newCell, false);

		super.addCellToPattern(newCell);
	}

	/**
	 * @return the transKeyCipher
	 */
	public TransKeyCipher getTransKeyCipher() {
		return transKeyCipher;
	}

	/**
	 * @param transKeyCipher the transKeyCipher to set
	 */
	public void setTransKeyCipher(TransKeyCipher transKeyCipher) {
		this.transKeyCipher = transKeyCipher;
	}

	public void setTalkBack(boolean enabled) {
		// This flag also switches the accessibility announcement in recordCell on or off.
		this.contentDescriptionEnabled = enabled;
	}
}

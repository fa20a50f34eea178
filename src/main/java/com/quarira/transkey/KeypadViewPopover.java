/*
 * Gives TransKeyPopOver the dialog keypad under its own names. Both constructors pass every
 * argument to the superclass unchanged, then copy two superclass values into fields of their own.
 * The four accessors only forward to superclass members.
 */
package com.quarira.transkey;

import android.content.Context;

/**
 * The pop-over's keypad: the dialog keypad, built the same way, under the names that TransKeyPopOver uses.
 */
public class KeypadViewPopover extends KeypadViewDialog {

	/**
	 * A copy of keyPadCount taken at construction, so a later change to keyPadCount is not seen
	 * here.
	 */
	int keySequence;
	/**
	 * Holds the helper object that the superclass had at construction. Being final, it keeps that
	 * object even if the superclass later replaces helper.
	 */
	final DeviceInfo keyboardLayout;

	public KeypadViewPopover(Context context, int keypadType, int spaceCount, int layoutOption, boolean layoutFlag,
			int maxWidth, boolean soundOff, int layoutMode, int rowSpacing, int topPadding, boolean useAltLabels,
			boolean pressFeedbackOff, int labelVariant) {
		super(context, keypadType, spaceCount, layoutOption, layoutFlag, maxWidth, soundOff, layoutMode, rowSpacing,
				topPadding, useAltLabels, pressFeedbackOff, labelVariant);
		// Copied only after super(...) returns, so it holds whatever value the superclass
		// constructor left.
		keySequence = keyPadCount;
		keyboardLayout = helper;
	}

	public KeypadViewPopover(Context context, int keypadType, int spaceCount, int layoutOption, boolean layoutFlag,
			int bottomGap, int rowSpacing, int topPadding, boolean disableAltLockPressed, int maxWidth,
			boolean soundOff, int layoutMode, boolean useAltLabels, boolean pressFeedbackOff, boolean keyPressActive,
			int labelVariant, boolean customBottomRow) {
		super(context, keypadType, spaceCount, layoutOption, layoutFlag, bottomGap, rowSpacing, topPadding,
				disableAltLockPressed, maxWidth, soundOff, layoutMode, useAltLabels, pressFeedbackOff, keyPressActive,
				labelVariant, customBottomRow);
		keySequence = keyPadCount;
		keyboardLayout = helper;
	}

	public float getDensityScale() {
		return densityScaleValue;
	}

	public float getScale() {
		return getWidthScale();
	}

	public boolean isReady() {
		return isKeyboardVisible();
	}

	/**
	 * Returns the key that the superclass finds as its shift key, under the name the pop-over asks
	 * for.
	 */
	public KeyButton getInputKeyButton() {
		return findShiftKey();
	}
}

package com.quarira.transkey;

import android.content.Context;

/** A keypad whose character keys are shuffled as soon as it is built. */
public class RandomKeypad extends KeypadView {
	public RandomKeypad(Context context, TransKeyViewData viewData, boolean specialKeyboard, StringBuffer keyData) {
		super(context, viewData, specialKeyboard, keyData);
		reArrangeKey();
	}
}

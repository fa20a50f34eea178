package com.quarira.transkey;

import android.content.Context;

/** A keypad whose keys stay in their laid-out order: re-arranging leaves them. */
public class ArrangedKeypad extends KeypadView {
	public ArrangedKeypad(Context context, TransKeyViewData viewData, boolean specialKeyboard, StringBuffer keyData) {
		super(context, viewData, specialKeyboard, keyData);
	}

	@Override
	public void reArrangeKey() {
	}
}

package com.quarira.transkey;

import android.widget.PopupWindow;

/** A pop-over closed from outside (not by the keypad itself) cancels the input. */
public class PopOverDismissListener implements PopupWindow.OnDismissListener {
	private final TransKeyPopOver popOver;

	public PopOverDismissListener(TransKeyPopOver popOver) {
		this.popOver = popOver;
	}

	@Override
	public void onDismiss() {
		if (!popOver.dismissing) {
			popOver.finishTransKey(false);
		}
	}
}

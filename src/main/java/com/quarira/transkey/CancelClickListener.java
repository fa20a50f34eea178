package com.quarira.transkey;

import android.view.View;

/** The dialog's navigation button that cancels the input. */
public class CancelClickListener implements View.OnClickListener {
	private final TransKeyDialog dialog;

	public CancelClickListener(TransKeyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.finishTransKey(false);
	}
}

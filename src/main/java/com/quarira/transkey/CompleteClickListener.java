package com.quarira.transkey;

import android.view.View;

/** The dialog's navigation button that completes the input. */
public class CompleteClickListener implements View.OnClickListener {
	private final TransKeyDialog dialog;

	public CompleteClickListener(TransKeyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.finishTransKey(true);
	}
}

package com.quarira.transkey;

import android.content.DialogInterface;

/** Closes the maximum-length alert of a TransKeyView. */
public class MaxMessageListener implements DialogInterface.OnClickListener {
	public MaxMessageListener(TransKeyView view) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

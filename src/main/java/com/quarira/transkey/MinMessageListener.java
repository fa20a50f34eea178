package com.quarira.transkey;

import android.content.DialogInterface;

/** Closes the minimum-length alert of a TransKeyView. */
public class MinMessageListener implements DialogInterface.OnClickListener {
	public MinMessageListener(TransKeyView view) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

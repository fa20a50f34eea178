package com.quarira.transkey.ui;

import android.app.AlertDialog;
import android.content.Context;

/** The keypads' alert: a plain alert dialog builder. */
public class TransKeyAlertDialog extends AlertDialog.Builder {
	public TransKeyAlertDialog(Context context) {
		super(context);
	}
}

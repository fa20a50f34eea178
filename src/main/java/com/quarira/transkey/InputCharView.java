package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A plain TextView that a keypad adds to its input row. */
public class InputCharView extends TextView {
	public InputCharView(TransKeyDialog owner, Context context) {
		super(context);
	}
}

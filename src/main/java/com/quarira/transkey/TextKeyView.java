package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A plain TextView that a keypad adds to its input row. */
public class TextKeyView extends TextView {
	public TextKeyView(TransKeyCtrl owner, Context context) {
		super(context);
	}
}

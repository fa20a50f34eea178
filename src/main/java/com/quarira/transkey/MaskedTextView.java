package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A plain TextView that a keypad adds to its input row. */
public class MaskedTextView extends TextView {
	public MaskedTextView(TransKeyView owner, Context context) {
		super(context);
	}
}

package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A plain TextView that a keypad adds to its input row. */
public class TextInputView extends TextView {
	public TextInputView(TransKeyView owner, Context context) {
		super(context);
	}
}

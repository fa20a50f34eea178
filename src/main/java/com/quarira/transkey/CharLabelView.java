package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A plain TextView that a keypad adds to its input row. */
public class CharLabelView extends TextView {
	public CharLabelView(TransKeyDialog owner, Context context) {
		super(context);
	}
}

package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A plain ImageView that a keypad adds to its input row. */
public class InputImageView extends ImageView {
	public InputImageView(TransKeyView owner, Context context) {
		super(context);
	}
}

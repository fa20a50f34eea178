package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A plain ImageView that a keypad adds to its input row. */
public class KeyImageView extends ImageView {
	public KeyImageView(TransKeyPopOver owner, Context context) {
		super(context);
	}
	public KeyImageView(TransKeyView owner, Context context) {
		super(context);
	}
}

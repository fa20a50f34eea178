package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A plain ImageView that a keypad adds to its input row. */
public class ScaledImageView extends ImageView {
	public ScaledImageView(TransKeyCtrl owner, Context context) {
		super(context);
	}
}

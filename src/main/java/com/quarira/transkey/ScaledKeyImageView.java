package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A plain ImageView that a keypad adds to its input row. */
public class ScaledKeyImageView extends ImageView {
	public ScaledKeyImageView(TransKeyCtrl owner, Context context) {
		super(context);
	}
}

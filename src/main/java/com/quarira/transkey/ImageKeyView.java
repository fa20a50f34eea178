package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A plain ImageView that a keypad adds to its input row. */
public class ImageKeyView extends ImageView {
	public ImageKeyView(TransKeyCtrl owner, Context context) {
		super(context);
	}
	public ImageKeyView(TransKeyDialog owner, Context context) {
		super(context);
	}
}

package com.norsania.mi.creditcard;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Drawing helpers for the overlays.
 */
public class Util {
	/** Bold, smooth text with a dark halo, so that light text stays readable over a bright card. */
	public static void setupTextPaintStyle(Paint paint) {
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setShadowLayer(3f, 0f, 0f, Color.BLACK);
	}
}

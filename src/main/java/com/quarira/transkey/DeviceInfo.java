package com.quarira.transkey;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The screen a keypad lays itself out on, and the keypad layout's metrics (key count, vertical offsets in tenths
 * of a pixel, under the names its callers use; they come with the keypad layouts, whose names are hidden, so they
 * stay 0 here). Its string decoder decodes nothing: the encoded text is not in this source.
 */
public class DeviceInfo {
	public int keyCount;
	public int keyGapTop;
	public int keypadHeight;
	public int marginTop;
	public int verticalOffset;

	private Context context;
	private DisplayMetrics metrics;
	private boolean portrait;

	public static String decode(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}

	public void init(Context context) {
		this.context = context;
	}

	public void refresh() {
		metrics = context.getResources().getDisplayMetrics();
		portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	public int getScreenWidth() {
		return metrics.widthPixels;
	}

	public int getScreenHeight() {
		return metrics.heightPixels;
	}

	public float getDensity() {
		return metrics.density;
	}

	public float getUnitScale() {
		return metrics.scaledDensity;
	}

	public boolean isPortrait() {
		return portrait;
	}
}

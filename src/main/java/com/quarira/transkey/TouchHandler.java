package com.quarira.transkey;

import android.os.Handler;
import android.os.Looper;

/** The inline keypad's touch handler on the main thread. */
public class TouchHandler extends Handler {
	public TouchHandler(TransKeyCtrl ctrl) {
		super(Looper.getMainLooper());
	}
}

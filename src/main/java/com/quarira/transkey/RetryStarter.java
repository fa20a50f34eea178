package com.quarira.transkey;

import android.os.Handler;
import android.os.Looper;

/** Tries again to add the input cursor a moment later, once the input view has its height. */
public class RetryStarter extends Thread {
	private static final long RETRY_DELAY_MILLIS = 100;
	private final TransKeyCtrl ctrl;

	public RetryStarter(TransKeyCtrl ctrl) {
		this.ctrl = ctrl;
	}

	@Override
	public void run() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				ctrl.resumeCursor();
			}
		}, RETRY_DELAY_MILLIS);
	}
}

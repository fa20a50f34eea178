package com.quarira.transkey.cmvp;

/** Work run in the background, then shown on the main thread. */
public interface WorkCallback {
	void doWork();

	void updateGUI();
}

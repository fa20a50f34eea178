package com.quarira.transkey.pattern.zhanghai;

/** Runs after the reset delay of a wrong pattern: the activity asks for the pattern again. */
public class ImageKeyView implements Runnable {
	private final BasePatternActivity activity;

	public ImageKeyView(BasePatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateState(RetryStarter.RETRY);
	}
}

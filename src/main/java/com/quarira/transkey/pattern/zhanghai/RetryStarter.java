package com.quarira.transkey.pattern.zhanghai;

/**
 * The states of BasePatternActivity. Each state's status text is hidden and not in this source, so none is shown
 * (message stays null); whether the pattern view takes input in that state is kept.
 */
public enum RetryStarter {
	READY(true), RETRY(true), ERROR(false), FAILED(false), PATTERN_TOO_SHORT(true);

	public final String message = null;
	public final boolean inputEnabled;

	RetryStarter(boolean inputEnabled) {
		this.inputEnabled = inputEnabled;
	}
}

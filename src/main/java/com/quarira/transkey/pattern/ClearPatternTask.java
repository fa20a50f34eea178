package com.quarira.transkey.pattern;

class ClearPatternTask implements Runnable {
	/**
	 * the TransKeyPatternManager instance to check if the pattern is InProgress
	 * and call the clearPattern if the pattern is not InProgress
	 */
	final TransKeyPatternManager manager;

	@Override
	public void run() {
		if (!manager.patternInProgress) {
			manager.patternView.clearPattern();
		}
	}

	ClearPatternTask(TransKeyPatternManager manager) {
		this.manager = manager;
	}
}

package com.quarira.transkey.pattern;

class ClearPattern2Task implements Runnable {
	/**
	 * the TransKeyPatternManager2 instance to check if the pattern is InProgress
	 * and call the clearPattern if the pattern is not InProgress
	 */
	final TransKeyPatternManager2 manager;

	@Override
	public void run() {
		if (!manager.patternInProgress) {
			manager.patternView.clearPattern();
		}
	}

	ClearPattern2Task(TransKeyPatternManager2 manager) {
		this.manager = manager;
	}
}

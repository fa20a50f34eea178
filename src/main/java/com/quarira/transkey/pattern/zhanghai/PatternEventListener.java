package com.quarira.transkey.pattern.zhanghai;

import java.util.List;

/** Told of the stages of a pattern drawn on a PatternView. */
public interface PatternEventListener {
	void onPatternStart();

	void onPatternCleared();

	void onPatternCellAdded(List<Cell> pattern);

	void onPatternDetected(List<Cell> pattern);
}

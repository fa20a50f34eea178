package com.quarira.transkey.pattern.zhanghai;

import java.util.List;

/** Told of the stages of a pattern drawn on a PatternView2. */
public interface OnPatternListener {
	void onPatternStart();

	void onPatternCleared();

	void onPatternCellAdded(List<PatternCell> pattern);

	void onPatternDetected(List<PatternCell> pattern);
}

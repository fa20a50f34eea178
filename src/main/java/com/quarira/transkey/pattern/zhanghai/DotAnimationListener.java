package com.quarira.transkey.pattern.zhanghai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends a dot's move animation: the dot is drawn at its cell's centre again. */
class DotAnimationListener extends AnimatorListenerAdapter {
	private final PatternView2 view;
	private final PatternCell cell;

	DotAnimationListener(PatternView2 view, PatternCell cell) {
		this.view = view;
		this.cell = cell;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		cell.animatedX = Float.MIN_VALUE;
		cell.animatedY = Float.MIN_VALUE;
		cell.animator = null;
		view.invalidate();
	}
}

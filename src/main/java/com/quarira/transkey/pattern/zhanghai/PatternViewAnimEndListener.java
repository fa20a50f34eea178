/*
 * Runs the supplied Runnable when an animation ends; a cancelled Animator also reaches its end, so
 * the action runs then too.
 */
package com.quarira.transkey.pattern.zhanghai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PatternViewAnimEndListener extends AnimatorListenerAdapter
{
	final Runnable endAction;
	final PatternView view;

	PatternViewAnimEndListener(PatternView patternView, Runnable action)
	{
		view = patternView;
		endAction = action;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		endAction.run();
	}
}

/*
 * Runs the supplied Runnable when an animation ends; a cancelled Animator also reaches its end, so
 * the action runs then too.
 */
package com.quarira.transkey.pattern.zhanghai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PatternView2AnimEndListener extends AnimatorListenerAdapter
{
	final Runnable endAction;
	final PatternView2 view;

	PatternView2AnimEndListener(PatternView2 patternView, Runnable action)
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

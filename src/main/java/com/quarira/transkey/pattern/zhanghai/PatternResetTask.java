/*
 * Runs after an error in BasePatternActivity2 and returns the screen to its idle look: it clears
 * the pattern, restores messageView's default text and color, and hides statusView.
 */
package com.quarira.transkey.pattern.zhanghai;

import android.view.View;

class PatternResetTask implements Runnable
{
	final BasePatternActivity2 activity;

	@Override
	public void run()
	{
		this.activity.patternView.clearPattern();
		this.activity.messageView.setText(this.activity.defaultText);
		activity.messageView.setTextColor(this.activity.defaultColor);
		activity.statusView.setVisibility(View.INVISIBLE);
	}

	PatternResetTask(BasePatternActivity2 patternActivity)
	{
		activity = patternActivity;
	}
}

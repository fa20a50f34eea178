/*
 * Forwards every click on the view it is attached to into TransKeyPatternActivity2.cancelPattern,
 * whichever view was clicked.
 */
package com.quarira.transkey.pattern;

import android.view.View;

class PatternActivity2ClickListener implements View.OnClickListener {
	/**
	 * the activity that handles the click
	 */
	final TransKeyPatternActivity2 activity;

	@Override
	public void onClick(View v) {
		activity.cancelPattern();
	}

	PatternActivity2ClickListener(TransKeyPatternActivity2 activity) {
		this.activity = activity;
	}
}

/*
 * Forwards every click on the view it is attached to into TransKeyPatternActivity.cancelResult,
 * whichever view was clicked.
 */
package com.quarira.transkey.pattern;

import android.view.View;

class PatternActivityClickListener implements View.OnClickListener {
	/**
	 * the activity that handles the click
	 */
	final TransKeyPatternActivity activity;

	@Override
	public void onClick(View v) {
		activity.cancelResult();
	}

	PatternActivityClickListener(TransKeyPatternActivity activity) {
		this.activity = activity;
	}
}

package com.quarira.transkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/** The blinking cursor of a keypad's input row: its own dark line, or its background image when it has one. */
public class SeparatorView extends View {
	private static final long BLINK_MILLIS = 500;

	public boolean useBackground;

	private final Runnable blink = new Runnable() {
		@Override
		public void run() {
			setVisibility(getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
			postDelayed(this, BLINK_MILLIS);
		}
	};

	public SeparatorView(Context context) {
		super(context);
	}

	protected boolean drawsOwnLine() {
		return !useBackground;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(blink, BLINK_MILLIS);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(blink);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawsOwnLine()) {
			canvas.drawColor(Color.DKGRAY);
		}
	}
}

package com.quarira.transkey;

import android.content.Context;

/** TransKeyView's blinking cursor: its own line, or the custom cursor image as its background. */
public class CursorView extends SeparatorView {
	public boolean customCursor;

	public CursorView(Context context) {
		super(context);
	}

	@Override
	protected boolean drawsOwnLine() {
		return !customCursor;
	}
}

package com.quarira.transkey;

import android.view.View;

/** Told when a TransKeyDialog has built its layout. */
public interface PatternListener {
	void onDialogCreated(TransKeyDialog dialog, View dialogLayout);
}

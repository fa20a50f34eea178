package com.quarira.transkey;

import android.os.Bundle;

/** The settings of TransKeyCtrl and TransKeyDialog: the keypad settings, handed on where those are expected. */
public class DisplayMode extends TransKeyViewData {
	public DisplayMode(Bundle extras) {
		super(extras);
	}
}

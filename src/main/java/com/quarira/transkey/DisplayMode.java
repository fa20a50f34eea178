package com.quarira.transkey;

import android.os.Bundle;

public class DisplayMode extends TransKeyViewData {
	public DisplayMode(Bundle extras) {
		super(extras);
	}
}

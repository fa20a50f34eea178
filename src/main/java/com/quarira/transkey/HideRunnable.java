package com.quarira.transkey;

/** After the hide delay, replaces the last key shown in the dialog's input by its masked image. */
public class HideRunnable implements Runnable {
	private final TransKeyDialog dialog;

	public HideRunnable(TransKeyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.insertKeyImage();
	}
}

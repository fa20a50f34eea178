package com.quarira.transkey;

/** Runs once the keypad is laid out: records its height as the height on key press. */
public class KeypadPostRunnable implements Runnable {
	private final TransKeyCtrl ctrl;

	public KeypadPostRunnable(TransKeyCtrl ctrl) {
		this.ctrl = ctrl;
	}

	@Override
	public void run() {
		ctrl.setHeightOnKeypress(ctrl.getCurrentKeypadHeight());
	}
}

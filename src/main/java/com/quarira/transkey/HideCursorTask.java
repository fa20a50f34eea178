package com.quarira.transkey;

/** After the hide delay, masks the last character typed (and so hides its plain image). */
public class HideCursorTask implements Runnable {
	private TransKeyView view;
	private TransKeyPopOver popOver;

	public HideCursorTask(TransKeyView view) {
		this.view = view;
	}

	public HideCursorTask(TransKeyPopOver popOver) {
		this.popOver = popOver;
	}

	@Override
	public void run() {
		if (view != null) {
			view.ReplaceLastCharToAsterisk();
		} else {
			popOver.hideMaskCharacters();
		}
	}
}

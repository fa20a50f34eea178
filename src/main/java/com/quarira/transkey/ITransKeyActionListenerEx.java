package com.quarira.transkey;

/** Told of each input event of the keypad by its kind. */
public interface ITransKeyActionListenerEx {
	void input(int type);
}

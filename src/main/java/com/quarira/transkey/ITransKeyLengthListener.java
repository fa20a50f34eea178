package com.quarira.transkey;

/** Told of the input length after each change. */
public interface ITransKeyLengthListener {
	void onLengthChanged(int length);
}

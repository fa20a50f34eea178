package com.quarira.transkey;

/** Told when the input reaches its maximum or stays under its minimum length. */
public interface ITransKeyCallbackListener {
	void maxTextSizeCallback();

	void minTextSizeCallback();
}

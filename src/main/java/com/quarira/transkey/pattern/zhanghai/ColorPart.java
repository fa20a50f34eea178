package com.quarira.transkey.pattern.zhanghai;

/** The part of a dot that a colour is for. */
public enum ColorPart {
	INNER, OUTER
}

package com.quarira.transkey.pattern.zhanghai;

/** How PatternView colours the drawn pattern. */
public enum DisplayMode2 {
	WRONG, DRAWING, idle
}

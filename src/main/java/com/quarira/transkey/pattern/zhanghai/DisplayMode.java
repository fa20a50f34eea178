package com.quarira.transkey.pattern.zhanghai;

/** How PatternView2 colours the drawn pattern. */
public enum DisplayMode {
	CORRECT, WRONG, ANIMATE, inProgress
}

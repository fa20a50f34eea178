package com.quarira.transkey.pattern.zhanghai;

/** A virtual view of the pattern's accessibility helper: one cell and the text that describes it. */
public class DeviceStore {
	public final CharSequence description;

	public DeviceStore(PatternAccessHelper helper, CharSequence description) {
		this.description = description;
	}
}

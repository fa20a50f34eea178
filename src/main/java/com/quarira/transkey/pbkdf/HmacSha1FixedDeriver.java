/*
 * Fixed deriver with HmacSHA1 as its MAC and MAC key algorithm, keeping the inherited 64-byte
 * split and PBKDF2 settings.
 */
package com.quarira.transkey.pbkdf;

import com.quarira.transkey.pattern.zhanghai.AccessibilityUtils;

public class HmacSha1FixedDeriver extends FixedKeyDeriver {

	@Override
	public AbstractKeyDeriver newInstance() {
		return new HmacSha1FixedDeriver();
	}

	@Override
	protected String getMacAlgorithm() {
		return "HmacSHA1";
	}

	@Override
	public String getName() {
		return AccessibilityUtils.xorDecode("");
	}

}

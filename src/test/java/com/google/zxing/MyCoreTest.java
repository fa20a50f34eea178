package com.google.zxing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCoreTest {
	@Test
	public void myCoreIsBuiltWithoutMembers() {
		assertEquals(0, MyCore.class.getDeclaredMethods().length + MyCore.class.getDeclaredFields().length);
	}
}

/*
 * Checks that the ConvertUtils parse methods trim whitespace. For text that doesn't parse, or for
 * null, the one-argument form gives null and the two-argument form gives its fallback.
 */
package com.renletro.springext.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConvertUtilsTest {

	@Test
	public void parsesTrimmedTextOrGivesErrVal() {
		assertEquals(Long.valueOf(42), ConvertUtils.parseLong(" 42 "));
		// "42.0" is not a whole number, so the fallback -1 comes back.
		assertEquals(Long.valueOf(-1), ConvertUtils.parseLong("42.0", -1L));
		assertEquals(Integer.valueOf(7), ConvertUtils.parseInteger(" 7 "));
		// 3000000000 exceeds the int range, giving the fallback.
		assertEquals(Integer.valueOf(-1), ConvertUtils.parseInteger("3000000000", -1));
		assertEquals(Double.valueOf(1.5), ConvertUtils.parseDouble(" 1.5 "));
		assertNull(ConvertUtils.parseDouble("abc"));
		assertEquals(Float.valueOf(2000f), ConvertUtils.parseFloat("  2e3 "));
		assertEquals(Float.valueOf(0f), ConvertUtils.parseFloat(null, 0f));
	}
}

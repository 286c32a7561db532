/*
 * Checks that a bookmark name can be added only once and that replaceBookMark indents multi-line
 * text by the bookmark's layer. The prefix goes only on the first line.
 */
package com.renletro.springext.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ListStringTest {

	@Test
	public void indentsLayersAndReplacesBookMarks() {
		ListString s = new ListString();
		s.setEndsWarp("\n");
		s.append("a(");
		assertTrue(s.appendBookMark(1, "body", "// "));
		assertFalse(s.appendBookMark(1, "body", "x"));
		s.append(")");
		s.replaceBookMark("body", "x\ny");
		assertEquals("a(\n  // x\n  y\n)\n", s.toString());
	}
}

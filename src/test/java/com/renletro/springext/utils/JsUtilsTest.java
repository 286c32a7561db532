/*
 * Checks that JsUtils writes maps and bean fields as single-quoted object literals, optionally
 * escaping values, and that parseJSON reads flat objects.
 */
package com.renletro.springext.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsUtilsTest {

	static class UserInfo {
		private String name = "a b'中";
		private int age = 3;
		private Long id = 7L;
		private List<String> roles = new ArrayList<String>();
	}

	@Test
	public void writesMapsAndBeans() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("a", "1");
		map.put("b", "2");
		// The output follows map iteration, which LinkedHashMap keeps in insertion order.
		assertEquals("{'a':'1','b':'2'}", JsUtils.getJScriptArray(map));
		map.put("c", "a b'中");
		// With escaping on, "a b'中" becomes a%20b%27%u4E2D, as Encode.escape writes it.
		assertEquals("{'a':'1','b':'2','c':'a%20b%27%u4E2D'}", JsUtils.getJScriptArray(map, true));
		// Both null and an empty map give {}.
		assertEquals("{}", JsUtils.getJScriptArray((Map<?, ?>) null));
		assertEquals("{}", JsUtils.getJScriptArray(new HashMap<String, String>()));
		// The bean's fields are named with a userInfo. prefix, and the roles list does not appear
		// in the output.
		assertEquals("{'userInfo.name':'a%20b%27%u4E2D','userInfo.age':'3','userInfo.id':'7'}",
				JsUtils.getJScriptArray(new UserInfo(), null, true));
	}

	@Test
	public void parsesFlatJson() {
		// The input order b, a, time is kept, and the colon inside "12:30" does not split the
		// item.
		assertEquals("{b=1, a=x, time=12:30}",
				JsUtils.parseJSON("{\"b\":1, \"a\":\"x\",\"time\":\"12:30\"}").toString());
		// Text without braces gives an empty map.
		assertTrue(JsUtils.parseJSON("\"a\":1").isEmpty());
	}
}

package com.renletro.springext.utils;

/**
 * @Description 与JavaScript的escape()相同的编码
 */
public class Encode {

	/**
	 * ASCII letters, digits and @*_+-./ stay; other characters below 256 become %XX, the rest
	 * %uXXXX.
	 */
	public static String escape(String s) {
		// Capacity is only a sizing guess; a %uXXXX item takes six characters.
		StringBuffer buf = new StringBuffer(s.length() * 3);
		for (char c : s.toCharArray()) {
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9') || "@*_+-./".indexOf(c) > -1) {
				buf.append(c);
			} else if (c < 256) {
				buf.append(String.format("%%%02X", (int) c));
			} else {
				// For example '中' (0x4E2D) becomes %u4E2D.
				buf.append(String.format("%%u%04X", (int) c));
			}
		}
		return buf.toString();
	}
}

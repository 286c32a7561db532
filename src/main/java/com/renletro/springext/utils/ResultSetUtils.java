/*
 * Reads a ResultSet column by 1-based index and returns the given default when the value is SQL
 * NULL or the read throws, which is printed.
 */
package com.renletro.springext.utils;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * @Description ResultSet操作工具类
 */
public class ResultSetUtils {

	public static Long getLong(ResultSet rs, int index, Long defaultVal) {
		Long v = null;
		try {
			long l = rs.getLong(index);
			// getLong returns 0 for SQL NULL, so check wasNull
			v = rs.wasNull() ? null : l;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Only null reaches the default; a stored 0 stays 0.
		return v == null ? defaultVal : v;
	}

	public static String getString(ResultSet rs, int index, String defaultVal) {
		String v = null;
		try {
			v = rs.getString(index);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return v == null ? defaultVal : v;
	}
}

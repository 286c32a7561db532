/*
 * Checks that the ResultSetUtils getters return column values when present and the given default
 * for SQL NULL or a column index that doesn't exist.
 */
package com.renletro.springext.utils;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

public class ResultSetUtilsTest {

	@Test
	public void givesDefaultForSqlNull() throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:hsqldb:mem:resultset", "SA", "");
		try {
			ResultSet rs = conn.createStatement().executeQuery(
					"select cast(null as bigint), 5, cast(null as varchar(5)), 'v' from (values(0))");
			rs.next();
			assertEquals(Long.valueOf(-1), ResultSetUtils.getLong(rs, 1, -1L));
			assertEquals(Long.valueOf(5), ResultSetUtils.getLong(rs, 2, -1L));
			// Index 9 is past the four columns, and the default -1 still comes back.
			assertEquals(Long.valueOf(-1), ResultSetUtils.getLong(rs, 9, -1L));
			assertEquals("d", ResultSetUtils.getString(rs, 3, "d"));
			assertEquals("v", ResultSetUtils.getString(rs, 4, "d"));
		} finally {
			conn.close();
		}
	}
}

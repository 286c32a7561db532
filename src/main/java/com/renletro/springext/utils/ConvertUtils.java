package com.renletro.springext.utils;

public class ConvertUtils {
	
	/**
	 * 尝试转换成long型，默认转换失败时errVal为null
	 * @param DBVal
	 * @return
	 */
	public static Long parseLong(Object DBVal) {
		return parseLong(DBVal,null);
	}

	/**
	 * 尝试转换成long型，带默认转换失败时的errVal
	 * @param DBVal
	 * @param errVal
	 * @return
	 */
	public static Long parseLong(Object DBVal, Long errVal) {
		try {
			// Null returns errVal; a Long passes through uncast; anything else is parsed from its
			// trimmed toString, so " 42 " gives 42 but "42.0" or an Integer value that overflows
			// long fails and yields errVal.
			return DBVal==null?errVal:DBVal instanceof Long?(Long)DBVal:Long.parseLong(DBVal.toString().trim());
		}catch(Exception e) {
		}
		return errVal;
	}

	/**
	 * 尝试转换成Integer型，默认转换失败时errVal为null
	 * @param DBVal
	 * @return
	 */
	public static Integer parseInteger(Object DBVal) {
		return parseInteger(DBVal,null);
	}

	/**
	 * 尝试转换成Integer型，带默认转换失败时的errVal
	 * @param DBVal
	 * @param errVal
	 * @return
	 */
	public static Integer parseInteger(Object DBVal, Integer errVal) {
		try {
			// A Long or "3000000000" is not an Integer and overflows int, so both fall to the
			// catch and return errVal.
			return DBVal==null?errVal:DBVal instanceof Integer?(Integer)DBVal:Integer.parseInt(DBVal.toString().trim());
		}catch(Exception e) {
		}
		return errVal;
	}

	/**
	 * 尝试转换成double型，默认转换失败时errVal为null
	 * @param DBVal
	 * @return
	 */
	public static Double parseDouble(Object DBVal) {
		return parseDouble(DBVal,null);
	}

	/**
	 * 尝试转换成Double型，带默认转换失败时的errVal
	 * @param DBVal
	 * @param errVal
	 * @return
	 */
	public static Double parseDouble(Object DBVal, Double errVal) {
		try {
			// Any parse failure, including an empty or non-numeric string, is swallowed and errVal
			// is returned instead.
			return DBVal==null?errVal:DBVal instanceof Double?(Double)DBVal:Double.parseDouble(DBVal.toString().trim());
		}catch(Exception e) {
		}
		return errVal;
	}

	/**
	 * 尝试转换成Float型，默认转换失败时errVal为null
	 * @param DBVal
	 * @return
	 */
	public static Float parseFloat(Object DBVal) {
		return parseFloat(DBVal,null);
	}

	/**
	 * 尝试转换成Float型，带默认转换失败时的errVal
	 * @param DBVal
	 * @param errVal
	 * @return
	 */
	public static Float parseFloat(Object DBVal, Float errVal) {
		try {
			// Unlike the integer parsers, "1.5" and "  2e3 " parse here; a Double value is
			// converted through its string form.
			return DBVal==null?errVal:DBVal instanceof Float?(Float)DBVal:Float.parseFloat(DBVal.toString().trim());
		}catch(Exception e) {
		}
		return errVal;
	}
	
}

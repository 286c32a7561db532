package com.renletro.springext.utils;

/**
 * @Description 数据库操作类型枚举
 */
public enum DBTypeEnum {
	/**
	 * The name strings are matched as substrings of a lower-cased driver class name, so each is
	 * lower case.
	 */
	HSQL("hsqldb"), Informix("informix"), Informix10("informix10"), Informix11(
			"informix11"), MySQL("mysql"), Oracle("oracle"), TimesTen(
			"timesten"), Altibase("altibase");
	private String name;

	private DBTypeEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public String getLowerCaseDBName() {
		return this.name;
	}

	public static boolean isInformix(DBTypeEnum enu) {
		// Throws NullPointerException when enu is null.
		return enu.equals(Informix) || enu.equals(Informix10)
				|| enu.equals(Informix11);
	}
}

package com.renletro.springext.utils;

import java.io.File;
import java.net.URISyntaxException;

/**
 * @Description 系统路径和类型判断的工具类
 */
public class SystemUtils {

	/**
	 * Absolute path of path under the class path's root folder; getClassPath("") is the folder
	 * itself, ending with a separator.
	 */
	public static String getClassPath(String path) {
		try {
			// Going through toURI decodes escapes such as %20 in the folder's URL.
			return new File(Thread.currentThread().getContextClassLoader()
					.getResource("").toURI()).getAbsolutePath()
					+ File.separator + path;
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The parent of the class path's root folder, WEB-INF/ in a web application.
	 */
	public static String getWebInfPath() {
		// File drops the trailing separator of getClassPath(""), so getParent gives the folder
		// above the root.
		return new File(getClassPath("")).getParent() + File.separator;
	}

	/**
	 * The working directory, ending with a separator.
	 */
	public static String getJavaApplicationPath() {
		return System.getProperty("user.dir") + File.separator;
	}

	/**
	 * True for primitive types, their wrappers and String.
	 */
	public static boolean isPrimitiveClass(Class<?> clazz) {
		// isPrimitive is also true for void.class.
		return clazz.isPrimitive() || clazz == String.class
				|| clazz == Boolean.class || clazz == Character.class
				|| clazz == Byte.class || clazz == Short.class
				|| clazz == Integer.class || clazz == Long.class
				|| clazz == Float.class || clazz == Double.class;
	}
}

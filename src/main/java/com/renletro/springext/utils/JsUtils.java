/*
 * Turns maps and object fields into JavaScript object-literal strings with single-quoted keys and
 * values, and reads a flat JSON-like string back into an insertion-ordered map of strings. Both
 * builders emit 'key':'value', per entry, cut the final comma and wrap the rest in braces. The
 * optional flag passes each value through Encode.escape.
 */
package com.renletro.springext.utils;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class JsUtils {

	/**
	 * 把一个Map对象转换成JavaScript数组形式的字符串
	 * 
	 * @param ht
	 * @return
	 */
	public static String getJScriptArray(Map<?, ?> ht) {
		return getJScriptArray(ht, false);
	}

	/**
	 * 把一个Map对象转换成JavaScript数组形式的字符串
	 * 
	 * @param ht
	 * @param bValueUseEscape true：值用escape编码
	 * @return
	 */
	public static String getJScriptArray(Map<?, ?> ht, boolean bValueUseEscape) {
		if (ht == null) {
			return "{}";
		}
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<?, ?> entry : ht.entrySet()) {
			Object value = entry.getValue();
			// A null value becomes an empty string, e.g. a=1 and b=null give {'a':'1','b':''}.
			String s = value == null ? "" : value.toString();
			sb.append("'" + entry.getKey().toString() + "':'"
					+ (bValueUseEscape ? Encode.escape(s) : s) + "',");
		}
		String s = sb.toString();
		// An empty map leaves nothing to trim and yields {}, the same as a null map.
		if (s.length() > 0) {
			return "{" + s.substring(0, s.length() - 1) + "}";
		} else {
			return "{}";
		}
	}

	/**
	 * 把一个对象转换成JavaScript数组形式的字符串
	 * 
	 * @param obj
	 * @return
	 */
	public static String getJScriptArray(Object obj) {
		return getJScriptArray(obj, null, false);
	}

	/**
	 * 把一个对象转换成JavaScript数组形式的字符串
	 * 
	 * @param obj
	 * @param instanceName
	 * @return
	 */
	public static String getJScriptArray(Object obj, String instanceName) {
		return getJScriptArray(obj, instanceName, false);
	}

	/**
	 * 把一个对象转换成JavaScript数组形式的字符串
	 * 
	 * @param obj
	 * @param instanceName 传入null，则赋值为对象名
	 * @param bValueUseEscape
	 * @return
	 */
	public static String getJScriptArray(Object obj, String instanceName,
			boolean bValueUseEscape) {
		if (obj == null) {
			return "{}";
		}
		StringBuffer sb = new StringBuffer();
		Class c = obj.getClass();
		String classname = c.getSimpleName();
		// The default prefix lower-cases the first letter of the simple class name, e.g. UserInfo
		// becomes userInfo.
		if (instanceName == null) {
			instanceName = classname.substring(0, 1).toLowerCase()
					+ classname.substring(1);
		}
		// Only fields declared by the object's own class are read, not inherited ones, and only
		// those SystemUtils.isPrimitiveClass accepts.
		Field[] fields = c.getDeclaredFields();
		for (Field field : fields) {
			Class fieldclass = field.getType();
			if (SystemUtils.isPrimitiveClass(fieldclass)) {
				String key = instanceName + "." + field.getName();
				String value = "";
				try {
					// setAccessible allows private fields to be read; a failed read is printed,
					// and the key is still written with an empty value.
					field.setAccessible(true);
					Object v = field.get(obj);
					value = (v == null) ? "" : v.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				sb.append("'" + key + "':'"
						+ (bValueUseEscape ? Encode.escape(value) : value)
						+ "',");
			}
		}
		String s = sb.toString();
		if (s.length() > 0) {
			return "{" + s.substring(0, s.length() - 1) + "}";
		} else {
			return "{}";
		}
	}

	/**
	 * 把一个json格式的字符串解释成Map对象
	 * 
	 * @param jsonString 字符串类似于{"key1":"value1","key2":value2,....}
	 * @return 按顺序返回HashMap的LinkedHashMap
	 */
	public static Map<String, String> parseJSON(String jsonString) {
		// Input not wrapped in braces gives an empty map.
		if (jsonString.startsWith("{") && jsonString.endsWith("}")) {
			String s = jsonString.substring(1, jsonString.length() - 1);
			// Items are cut at each comma and split only at their first colon, so {"a":"1","b":2}
			// gives a=1 and b=2, while {} gives an empty map.
			String[] items = s.split(",");
			Map<String, String> rs = new LinkedHashMap<String, String>(
					items.length);
			for (String item : items) {
				String[] values = item.split(":", 2);
				// 跳过没有键值分隔符的项（如空对象）
				if (values.length < 2)
					continue;
				String key = values[0].trim(), value = values[1].trim();
				// 去掉键和值两端的双引号
				if (key.startsWith("\"") && key.endsWith("\""))
					key = key.substring(1, key.length() - 1);
				if (value.startsWith("\"") && value.endsWith("\""))
					value = value.substring(1, value.length() - 1);
				rs.put(key, value);
			}
			return rs;
		} else {
			return new LinkedHashMap<String, String>(0);
		}
	}
}

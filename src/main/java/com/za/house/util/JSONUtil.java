/*
 * Wraps fastjson: serializes any object to JSON text, and parses JSON text into a given class.
 */
package com.za.house.util;

import com.alibaba.fastjson.JSON;

public class JSONUtil {

	public static String toJsonString(Object object) {
		return JSON.toJSONString(object);
	}

	public static <T> T parseString(Class<T> clazz, String text) {
		return JSON.parseObject(text, clazz);
	}
}

package com.za.house.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapUtil {

	/**
	 * A copy ordered by numeric key, highest first (floors from the top down). Keys must be
	 * integers.
	 */
	public static <V> Map<String, V> sortMapByKey(Map<String, V> map) {
		List<Map.Entry<String, V>> entries = new ArrayList<>(map.entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<String, V>>() {
			@Override
			public int compare(Map.Entry<String, V> o1, Map.Entry<String, V> o2) {
				return Integer.valueOf(o2.getKey()).compareTo(Integer.valueOf(o1.getKey()));
			}
		});
		Map<String, V> sorted = new LinkedHashMap<>();
		for (Map.Entry<String, V> entry : entries) {
			sorted.put(entry.getKey(), entry.getValue());
		}
		return sorted;
	}
}

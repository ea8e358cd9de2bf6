package com.belvovio.settings;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the keys of a count map by their counts, highest first. Keys with equal counts are
 * ordered by the keys themselves, so a TreeMap built with it keeps every pair.
 */
public class ValueComparator implements Comparator<String> {

	Map<String, Integer> base;

	public ValueComparator(Map<String, Integer> base) {
		this.base = base;
	}

	public int compare(String a, String b) {
		// Arguments are swapped so higher counts come first; a key missing from base makes get
		// return null and throws.
		int byCount = base.get(b).compareTo(base.get(a));
		return byCount != 0 ? byCount : a.compareTo(b);
	}
}

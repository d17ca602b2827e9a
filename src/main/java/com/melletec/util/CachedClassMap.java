/*
 * Extends ClassMap by memoizing findTopDown and findBottomUp results for each queried class in two
 * HashMaps. Every put clears both caches, so later lookups are recomputed against the changed
 * mapping.
 */
package com.melletec.util;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Cached version of {@link ClassMap}
 */
public class CachedClassMap<V> extends ClassMap<V> {

	// may leak classes on hotplug...
	private HashMap<Class<?>, LinkedHashMap<Class<?>, V>> bottomUpCache = new HashMap<Class<?>, LinkedHashMap<Class<?>, V>>();
	private HashMap<Class<?>, LinkedHashMap<Class<?>, V>> topDownCache = new HashMap<Class<?>, LinkedHashMap<Class<?>, V>>();

	@Override
	public void put(Class<?> clazz, V value) {
		// TODO should be smarter than just clearing all contents.
		bottomUpCache.clear();
		topDownCache.clear();
		super.put(clazz, value);
	}

	@Override
	public LinkedHashMap<Class<?>, V> findTopDown(Class clazz) {
		// The cached map instance itself is returned, so a caller that modifies it changes what
		// later lookups return.
		LinkedHashMap<Class<?>, V> ret = topDownCache.get(clazz);
		if (ret == null) {
			ret = super.findTopDown(clazz);
			// Null results are not cached, so misses are recomputed on every call.
			if (ret != null)
				topDownCache.put(clazz, ret);
		}
		return ret;
	}

	@Override
	public LinkedHashMap<Class<?>, V> findBottomUp(Class clazz) {
		LinkedHashMap<Class<?>, V> ret = bottomUpCache.get(clazz);
		if (ret == null) {
			ret = super.findBottomUp(clazz);
			if (ret != null)
				bottomUpCache.put(clazz, ret);
		}
		return ret;
	}

}

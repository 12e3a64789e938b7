/*
 * Memoizes ClassNameTable names per KeyedValue: getCachedName returns the stored entry, and on a
 * miss computeName resolves the name and stores it.
 */
package app.core;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class NameCache {
	public static final Map cache = ClassNameTable.INSTANCE.createCache();

	public static final String getCachedName(KeyedValue keyedValue) {
		Intrinsics.checkNotNullParameter(keyedValue, "<this>");
		String str = (String) cache.get(keyedValue);
		// A null mapping counts as a miss, so a null name is resolved again on every call.
		return str == null ? computeName(keyedValue) : str;
	}

	public static final String computeName(KeyedValue keyedValue) {
		String name = ClassNameTable.INSTANCE.resolveName(keyedValue);
		cache.put(keyedValue, name);
		return name;
	}
}

/*
 * Static helpers for collections: a null-skipping add, capacity sizing for new hash-based
 * collections, shrinking a read-only list, and mapping each element to its position.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionUtilsKt {
	public static final void addIfNotNull(Collection collection, Object element) {
		Intrinsics.checkNotNullParameter(collection, "<this>");
		if (element != null) {
			collection.add(element);
		}
	}

	/**
	 * Sizes a hash collection so that i entries fit; for example, 6 gives 6 + 2 + 1 = 9, and
	 * anything below 3 gives 3.
	 */
	public static final int collectionCapacity(int i) {
		return i < 3 ? 3 : i + (i / 3) + 1;
	}

	/**
	 * Returns a shared empty list for size 0 and a fresh one-element list for size 1; otherwise it
	 * trims the given list in place and returns that same list.
	 */
	public static final List optimizeReadOnlyList(ArrayList arrayList) {
		Intrinsics.checkNotNullParameter(arrayList, "<this>");
		int size = arrayList.size();
		if (size == 0) {
			return CollectionsKt.emptyList();
		}
		if (size != 1) {
			arrayList.trimToSize();
			return arrayList;
		}
		return CollectionsKt.listOf(CollectionsKt.first(arrayList));
	}

	/**
	 * Duplicate elements keep their first position in the map but take their last index; for
	 * example, [a, b, a] gives {a=2, b=1}.
	 */
	public static final Map associateWithIndex(Iterable iterable) {
		Intrinsics.checkNotNullParameter(iterable, "<this>");
		Map linkedHashMap = new LinkedHashMap();
		Iterator it = iterable.iterator();
		int i = 0;
		while (it.hasNext()) {
			Object next = it.next();
			int i2 = i + 1;
			linkedHashMap.put(next, Integer.valueOf(i));
			i = i2;
		}
		return linkedHashMap;
	}

	public static final HashMap newHashMapWithCapacity(int i) {
		return new HashMap(collectionCapacity(i));
	}

	public static final HashSet newHashSetWithCapacity(int i) {
		return new HashSet(collectionCapacity(i));
	}

	public static final LinkedHashSet newLinkedHashSetWithCapacity(int i) {
		return new LinkedHashSet(collectionCapacity(i));
	}
}

/*
 * Maps each list element through a Kotlin function and keeps only the non-null results, in input
 * order, in a new ArrayList.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NonNullMapper {
	public static final NonNullMapper INSTANCE = new NonNullMapper();

	public static final <T, R> R applyMapper(T input, Function1<? super T, ? extends R> mapper) {
		Intrinsics.checkNotNullParameter(mapper, "mapper");
		return mapper.invoke(input);
	}

	/**
	 * Elements are passed to the mapper even when null. Example: [1, 2, 3] with a mapper returning
	 * null for even numbers gives [1, 3]; an empty input gives an empty list.
	 */
	public static final <T, R> List<R> mapNonNull(List<? extends T> input, Function1<? super T, ? extends R> mapper) {
		Intrinsics.checkNotNullParameter(input, "input");
		Intrinsics.checkNotNullParameter(mapper, "mapper");
		ArrayList<R> arrayList = new ArrayList<>();
		Iterator<? extends T> it = input.iterator();
		while (it.hasNext()) {
			R mapped = applyMapper(it.next(), mapper);
			if (mapped != null) {
				arrayList.add(mapped);
			}
		}
		return arrayList;
	}
}

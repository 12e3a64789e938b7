/*
 * Wraps an object array in a fixed-size List that writes through to it.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public abstract class ArrayUtils5 {

	public static List toList(Object[] other) {
		List<Object> res = Arrays.asList(other);
		return res;
	}
}

/*
 * Always throws a SerializationException naming the index, so the Void return never yields a
 * value.
 */
package app.core;

import kotlinx.serialization.SerializationException;

public abstract class SerializerErrors {
	public static final Void unknownFieldError(int index) {
		throw new SerializationException("An unknown field for index " + index);
	}
}

package app.core;

// Throws a ClassCastException for any non-null argument.
public abstract class CastGuard {
	/**
	 * Null passes silently; the exception carries no message.
	 */
	public static void throwIfNotNull(Object obj) {
		if (obj != null) {
			throw new ClassCastException();
		}
	}
}

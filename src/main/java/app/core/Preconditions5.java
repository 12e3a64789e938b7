package app.core;

public final class Preconditions5 {

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Returns arg unchanged so the check can be used inline in an assignment.
     */
    public static Object checkNotNull(Object arg, String errorText) {
        if (arg == null) {
            throw new NullPointerException(errorText);
        }
        return arg;
    }

    public static void checkState(boolean state, String errorMessage) {
        if (!state) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Like checkNotNull, but the exception carries no message.
     */
    public static Object requireNonNullObject(Object t) {
		if (t == null) {
			throw new NullPointerException();
		}
		return t;
	}
}

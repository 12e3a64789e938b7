/*
 * Static checks that throw on failure and otherwise hand back the value, so calls can sit inline
 * inside expressions.
 */
package app.core;

public abstract class Preconditions2 {

    public static <T> T requireNotNull(T reference) {
        // The thrown NullPointerException carries a null message.
        return requireNotNullWithMessage(reference, null);
    }

    public static <T> T requireNotNullWithMessage(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}

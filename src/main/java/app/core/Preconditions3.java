package app.core;

public abstract class Preconditions3 {
    public static void checkSet(Object reference, Class cls) {
        if (reference == null) {
            // getCanonicalName is null for anonymous and local classes, so the message can read
            // "null must be set".
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNonNullReference(Object reference) {
        // getClass() serves as the null check: a null reference throws NullPointerException here.
        reference.getClass();
        return reference;
    }

    public static Object checkNotNull(Object reference, String errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(errorMessage);
    }

    public static Object checkNotNullFromProvides(Object reference) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method");
    }
}

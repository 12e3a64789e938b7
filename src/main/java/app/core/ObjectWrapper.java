/*
 * Static helpers that return their argument unchanged; the Companion's methods build a
 * WrappedMessage or box an int and pass it through wrap.
 */
package app.core;

/**
 * Helpers that hand values back unchanged.
 */
public abstract class ObjectWrapper {

    public static final Companion Companion = new Companion((ConstructorMarker) null);

    public static final Object wrap(Object value) {
        return identity(value);
    }

    public static Object identity(Object value) {
        return value;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final Object wrapMessage(int id, MessageProvider message) {
            RuntimeChecks.checkNotNullParameter(message, "message");

            // The message is null-checked above, before the WrappedMessage is built.
            return wrap(new WrappedMessage(id, message));
        }

        public final Object wrapInt(int value) {
            // The int is autoboxed to an Integer before being passed through.
            return wrap(value);
        }
    }
}

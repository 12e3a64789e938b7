/*
 * Declares a registration interface taking a consumer and an injected flag, plus a static helper
 * that applies the default for that flag.
 */
package app.core;

public interface Registrar<T> {

    static <T> void register$default(Registrar<T> registrar, T consumer, boolean injected, int mask, Object marker) {
        if (marker != null) {
            // A non-null marker means a super call with defaults, which this helper refuses.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
        }
        // Bit value 2 in mask marks injected as omitted, so it becomes true. Example: mask 2
        // always registers with true, while mask 0 passes the given flag.
        if ((mask & 2) != 0) {
            injected = true;
        }
        registrar.register(consumer, injected);
    }

    void register(T registerHandler, boolean injected);
}

/*
 * Failure helpers that always throw IllegalStateException.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Checks {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();

    /**
     * When bit 0 of mask is set, the message argument is ignored and "should not be called" is
     * used instead.
     */
    public static Void fail$default(String message, int mask, Object marker) {
        if ((mask & 1) != 0) {
            message = "should not be called";
        }
        return fail(message);
    }

    /**
     * The Void return type lets callers use the call as an expression, but it never returns.
     */
    public static final Void fail(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        throw new IllegalStateException(message.toString());
    }
}

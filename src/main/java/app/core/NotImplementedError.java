/*
 * Error signalling an operation that is not implemented. The no-argument constructor passes mask
 * 1, which substitutes the default message.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotImplementedError extends Error {

    public NotImplementedError() {
        this(null, 1, null);
    }

    public NotImplementedError(String message) {
        super(message);
    }

    public NotImplementedError(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "An operation is not implemented." : message);
    }
}

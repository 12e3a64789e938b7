/*
 * A session command that carries an optional SendbirdException as its cause and is compared by
 * value. Two instances are equal when their causes are equal, and any two instances with no cause
 * are equal.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InternalDisconnectedCommand extends SessionCommand {
    @Nullable
    public final SendbirdException cause;

    public InternalDisconnectedCommand() {
        // Mask 1 makes the defaults constructor discard the null passed here and use its own
        // default, so a no-argument instance has a null cause.
        this(null, 1, null);
    }

    public InternalDisconnectedCommand(@Nullable SendbirdException cause) {
        super(null);
        this.cause = cause;
    }

    // Bit 0 of the mask selects the default cause (none).
    public InternalDisconnectedCommand(SendbirdException cause, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : cause);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InternalDisconnectedCommand)) return false;
        InternalDisconnectedCommand that = (InternalDisconnectedCommand) other;
        return Objects.equals(cause, that.cause);
    }

    @Override
    public int hashCode() {
        // Returning 0 for a null cause keeps hashCode consistent with equals, which treats any two
        // null causes as equal.
        return cause == null ? 0 : cause.hashCode();
    }

    @Override
    public String toString() {
        return "InternalDisconnectedCommand(cause=" + cause + ")";
    }
}

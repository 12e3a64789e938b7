/*
 * Carries a channel operation's outcome as a plain Object. A success is the value itself, a
 * failure is the shared FAILED marker, and a close is a Closed that holds its cause. The static
 * helpers classify that raw object with instanceof checks. Because Closed extends Failed, every
 * closed result also counts as a failure. ChannelResult instances exist only to box the raw value,
 * and their equals, hashCode and toString hand the held value to the matching static Impl methods.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelResult {
    public static final Companion Companion = new Companion(null);
    /**
     * This is the single shared plain-failure marker, but isFailure and getOrNull test by type
     * rather than by identity, so any Failed instance counts as a failure.
     */
    public static final Failed FAILED = new Failed();
    public final Object value;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Object success(Object obj) {
            return ChannelResult.constructorImpl(obj);
        }

        public final Object failed() {
            return ChannelResult.constructorImpl(ChannelResult.failed());
        }

        public final Object closed(Throwable th) {
            return ChannelResult.constructorImpl(new Closed(th));
        }
    }

    public static class Failed {
        @Override
        public String toString() {
            return "Failed";
        }
    }

    public static final class Closed extends Failed {
        public final Throwable cause;

        public Closed(Throwable th) {
            this.cause = th;
        }

        @Override
        public boolean equals(Object obj) {
            // Two closes are equal when their causes are equal under areEqual, so two closes with
            // null causes compare equal.
            return (obj instanceof Closed) && Intrinsics.areEqual(this.cause, ((Closed) obj).cause);
        }

        @Override
        public int hashCode() {
            Throwable th = this.cause;
            if (th != null) {
                return th.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "Closed(" + this.cause + ')';
        }
    }

    public ChannelResult(Object value) {
        this.value = value;
    }

    public static final ChannelResult box(Object obj) {
        return new ChannelResult(obj);
    }

    public static Object constructorImpl(Object obj) {
        return obj;
    }

    public static boolean equalsImpl(Object obj, Object obj2) {
        // Compares the raw value with the other box's unboxed value, so a raw object that is not
        // boxed never equals a box.
        return (obj2 instanceof ChannelResult) && Intrinsics.areEqual(obj, ((ChannelResult) obj2).unbox());
    }

    // Returns the cause when the result is a closed one, otherwise null.
    public static final Throwable exceptionOrNull(Object obj) {
        Closed closed = obj instanceof Closed ? (Closed) obj : null;
        if (closed != null) {
            return closed.cause;
        }
        return null;
    }

    public static final Object getOrNull(Object obj) {
        // Any Failed, including a Closed, yields null here, and a null success value also yields
        // null, so the result alone cannot tell the two cases apart.
        if (!(obj instanceof Failed)) {
            return obj;
        }
        return null;
    }

    public static int hashCodeImpl(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    public static final boolean isClosed(Object obj) {
        return obj instanceof Closed;
    }

    public static final boolean isFailure(Object obj) {
        return obj instanceof Failed;
    }

    public static final boolean isSuccess(Object obj) {
        return !(obj instanceof Failed);
    }

    public static String toStringImpl(Object obj) {
        // Only Closed prints its own form; everything else is wrapped, so the plain marker prints
        // as Value(Failed).
        if (obj instanceof Closed) {
            return ((Closed) obj).toString();
        }
        return "Value(" + obj + ')';
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.value, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }

    public final Object unbox() {
        return this.value;
    }

    public static final Failed failed() {
        return FAILED;
    }
}

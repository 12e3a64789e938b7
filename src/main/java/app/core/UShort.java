/*
 * Wraps a short read as an unsigned value from 0 to 65535. Ordering and text mask the bits with
 * 65535, while equality and hashing use the raw short; both give the same answers because the
 * mapping is one to one.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UShort implements Comparable {
    public static final Companion Companion = new Companion(null);
    public final short data;

    public UShort(short data) {
        this.data = data;
    }

    public static final UShort of(short value) {
        return new UShort(value);
    }

    @Override
    public int compareTo(Object other) {
        // Masking turns (short) -1 into 65535, so it sorts above 1; an argument that is not a
        // UShort fails the cast with ClassCastException.
        return Intrinsics.compare(this.getValue() & 65535, ((UShort)other).getValue() & 65535);
    }

    public static short constructorImpl(short data) {
        return data;
    }

    public static boolean equalsImpl(short value, Object other) {
        return other instanceof UShort ? value == ((UShort)other).getValue() : false;
    }

    public static int hashCodeImpl(short data) {
        return Short.hashCode(data);
    }

    public static String toStringImpl(short data) {
        // For example, (short) -32768 prints as 32768.
        return String.valueOf(data & 65535);
    }

    @Override
    public boolean equals(Object other) {
        return UShort.equalsImpl(this.data, other);
    }

    public final short getValue() {
        return this.data;
    }

    @Override
    public int hashCode() {
        return UShort.hashCodeImpl(this.data);
    }

    @Override
    public String toString() {
        return UShort.toStringImpl(this.data);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}

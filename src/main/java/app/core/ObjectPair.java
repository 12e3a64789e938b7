/*
 * Immutable pair of two nullable values with value equality, hashing, "(first, second)" text and
 * copy helpers. copyWithDefaults lets a caller keep either component of an existing pair by
 * setting a mask bit. Serializing a pair also serializes both values, so it succeeds only when
 * they can be serialized.
 */
package app.core;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a generic pair of two values.
 *
 * Two pairs are equal if both components are equal.
 */
public final class ObjectPair implements Serializable {
    public final Object first;

    @Override
    public String toString() {
        return "("+first+", " + second + ")";
    }

    /**
     * First value.
     */
    public final Object getFirst() {
        return this.first;
    }

    /**
     * Second value.
     */
    public final Object getSecond() {
        return this.second;
    }

    public final Object second;

    public ObjectPair(Object first, Object second){
        this.first = first;
        this.second = second;
    }

    /**
     * Bit 1 keeps source.first and bit 2 keeps source.second in place of the passed arguments;
     * copyWithDefaults(p, x, y, 2, null) yields (x, p.second), and mask 3 gives a pair equal to p.
     */
    public static ObjectPair copyWithDefaults(ObjectPair source, Object first, Object second, int mask, Object marker) {
        if ((mask & 1) != 0) {
            first = source.first;
        }

        if ((mask & 2) != 0) {
            second = source.second;
        }

        return source.copy(first, second);
    }

    public final Object component1() {
        return this.first;
    }

    public final Object component2() {
        return this.second;
    }

    public final ObjectPair copy(Object first, Object second) {
        return new ObjectPair(first, second);
    }

    @Override
    public boolean equals(Object other) {
        // Identical references skip the field checks; otherwise both components must match under
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (this != other) {
            if (!(other instanceof ObjectPair)) {
                return false;
            }

            ObjectPair that = (ObjectPair)other;
            if (!Intrinsics.areEqual(this.first, that.first)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.second, that.second)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        Object value = this.first;
        int secondHash = 0;
        // Null components hash as 0; for ("a", null) the result is 97 * 31 + 0 = 3007.
        int firstPart = ((value == null ? 0 : value.hashCode()) * 31);
        value = this.second;
        if (value != null) {
            secondHash = value.hashCode();
        }

        return firstPart + secondHash;
    }
}

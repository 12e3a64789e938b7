/*
 * Wraps one value, possibly null, and takes its equality and hash code from that value; toString
 * prints it under the name KmConstantValue.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantValueHolder {
    public final Object value;

    public ConstantValueHolder(Object value) {
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ConstantValueHolder) {
            return Intrinsics.areEqual(this.value, ((ConstantValueHolder) obj).value);
        }
        return false;
    }

    public int hashCode() {
        Object value = this.value;
        // A null value hashes to 0, which agrees with equals treating two null values as equal.
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    public String toString() {
        return "KmConstantValue(value=" + this.value + ')';
    }
}

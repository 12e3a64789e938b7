/*
 * Wraps one final value with value-based equality, hashing and string form, while subclasses
 * supply resolve.
 */
package app.core;

public abstract class ValueHolder2 {
    public final Object value;

    public ValueHolder2(Object value) {
        this.value = value;
    }

    public abstract TypeBase resolve(Visitable visitable);

    public Object getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Only getValue() is compared, not the class, so holders of different subclasses with
            // equal values are equal.
            if (Intrinsics.areEqual(getValue(), other instanceof ValueHolder2 ? ((ValueHolder2) other).getValue() : null)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash matches equals by using only the value, with 0 for null.
        Object value = getValue();
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        // String.valueOf prints a null value as the text null.
        return String.valueOf(getValue());
    }
}

/*
 * Wraps a map bindgen Value as a typed double-range property value, built from a raw Value, an
 * Android Range, two doubles or an expression. Two shared instances mark the initial and null
 * states, and equality and hashing rely only on the wrapped Value.
 */
package app.core;

import android.util.Range;

import com.mapbox.bindgen.Value;

import app.core.Tm0;
import app.core.XS;
import app.core.de1;
import app.core.pp1;
import app.core.q20;
import app.core.rR0;

public final class DoubleRangeValue implements de1 {
    public static final Companion Companion = new Companion(null);
    public static final int ITEM_COUNT = 8;
    /**
     * Sentinel compared by reference in a(), so only this exact instance counts as unset.
     */
    public static final DoubleRangeValue INITIAL;
    public static final DoubleRangeValue NULL_VALUE;
    public final Value value;

    static {
        Value initialValue = Value.valueOf("DoubleRangeValue.INITIAL");
        pp1.k(initialValue, "valueOf(\"DoubleRangeValue.INITIAL\")");
        INITIAL = new DoubleRangeValue(initialValue);
        Value nullValue = Value.nullValue();
        pp1.k(nullValue, "nullValue()");
        NULL_VALUE = new DoubleRangeValue(nullValue);
    }

    public DoubleRangeValue(Value value) {
        pp1.l(value, "value");
        this.value = value;
    }

    public DoubleRangeValue(Range<Double> range) {
        // For example, Range(1.0, 5.0) becomes lower 1.0 and upper 5.0 and goes through the
        // two-double constructor.
        this(range.getLower().doubleValue(), range.getUpper().doubleValue());
    }

    public DoubleRangeValue(double lower, double upper) {
        // Packs the bounds in lower-then-upper order into a two-element array before converting it
        // to a Value.
        this(q20.a.b(XS.s(new Double[]{Double.valueOf(lower), Double.valueOf(upper)})));
    }

    public DoubleRangeValue(rR0 expression) {
        // The cast requires that the expression object is itself a Value; any other rR0 fails with
        // ClassCastException.
        this((Value) expression);
    }

    @Override
    public boolean a() {
        // A separately built instance whose value equals INITIAL's still returns true, because
        // this is an identity check.
        return this != INITIAL;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleRangeValue)) {
            return false;
        }
        DoubleRangeValue other = (DoubleRangeValue) obj;
        // XOR with true followed by the ternary gives back the pp1.g result unchanged.
        return (pp1.g(getValue(), other.getValue()) ^ true) ? false : true;
    }

    @Override
    public Value getValue() {
        return this.value;
    }

    public int hashCode() {
        return getValue().hashCode();
    }

    public String toString() {
        return "DoubleRangeValue(value=" + getValue() + ")";
    }

    public static final class Companion {
        public Companion(Tm0 marker) {
            this();
        }

        public Companion() {
        }
    }
}

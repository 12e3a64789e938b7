/*
 * Wraps a Mapbox Value as an encoding property. Shared constants cover an unset INITIAL
 * placeholder, an explicit null value, and the "terrarium" and "mapbox" strings. Equality and
 * hashing follow the wrapped Value, while isSet checks identity with INITIAL.
 */
package app.core;

import com.mapbox.bindgen.Value;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.rR0;

public final class EncodingValue implements StateValue {

    public static final Companion Companion = new Companion(null);

    public static final EncodingValue INITIAL;

    public static final EncodingValue MAPBOX;

    public static final EncodingValue NULL;

    public static final EncodingValue TERRARIUM;

    public final Value value;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        EncodingValue encodingValue = new EncodingValue(new Value("Encoding.INITIAL"));
        INITIAL = encodingValue;
        Value nullValue = Value.nullValue();
        Intrinsics.checkNotNullExpressionValue(nullValue, "nullValue()");
        NULL = new EncodingValue(nullValue);
        TERRARIUM = new EncodingValue(new Value("terrarium"));
        MAPBOX = new EncodingValue(new Value("mapbox"));
    }

    @Override
    public boolean isSet() {
        // This is an identity check, so a separately built instance that equals INITIAL still
        // reports as set.
        return this != INITIAL;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncodingValue)) {
            return false;
        }
        return Intrinsics.areEqual(getValue(), ((EncodingValue) obj).getValue());
    }

    @Override
    public Value getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public String toString() {
        return "EncodingValue(value=" + getValue() + ")";
    }

    public EncodingValue(Value value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    /**
     * Casts the expression to Value, so a non-Value argument throws ClassCastException. A null
     * argument passes the cast and is rejected by the delegated constructor.
     */
    public EncodingValue(rR0 expression) {
        this((Value) expression);
        Intrinsics.checkNotNullParameter(expression, "expression");
    }
}

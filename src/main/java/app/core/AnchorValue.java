/*
 * Wraps a map-library Value as an anchor state value, with shared constants for null, unset, "map"
 * and "viewport". Equality and hashing use the wrapped value, while isDefined uses identity
 * against UNSET. So NULL_VALUE equals UNSET, yet only UNSET reports itself as undefined.
 */
package app.core;

import com.mapbox.bindgen.Value;

public final class AnchorValue implements StateValue {
    public final Value value;
    public static final Companion Companion = new Companion(null);
    public static final AnchorValue NULL_VALUE;
    public static final AnchorValue UNSET;
    public static final AnchorValue MAP;
    public static final AnchorValue VIEWPORT;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(ConstructorMarker constructorMarker) {
            this();
        }

    }

    static {
        Value valueNullValue = Value.nullValue();
        NullChecks.checkExpression(valueNullValue, "nullValue()");
        NULL_VALUE = new AnchorValue(valueNullValue);
        Value valueNullValue2 = Value.nullValue();
        NullChecks.checkExpression(valueNullValue2, "nullValue()");
        // UNSET holds the same null value as NULL_VALUE and is told apart only by reference, which
        // isDefined relies on.
        UNSET = new AnchorValue(valueNullValue2);
        MAP = new AnchorValue(new Value("map"));
        VIEWPORT = new AnchorValue(new Value("viewport"));
    }

    public AnchorValue(Value value) {
        NullChecks.checkParameter(value, "value");
        this.value = value;
    }

    public AnchorValue(Expression expression) {
        // The expression is passed through as the wrapped Value without being converted.
        this((Value) expression);
    }

    @Override
    public boolean isDefined() {
        // Identity check, so new AnchorValue(Value.nullValue()) still counts as defined even
        // though it equals UNSET.
        return this != UNSET;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnchorValue)) return false;
        AnchorValue that = (AnchorValue) other;
        return NullChecks.areEqual(getValue(), that.getValue());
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
        return "AnchorValue(value=" + getValue() + ")";
    }
}

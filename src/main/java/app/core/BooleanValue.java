/*
 * Wraps a Value as a state value and offers two shared instances: INITIAL, a sentinel reported as
 * not valid, and NULL, holding the library's null Value. Equality and hashing follow the wrapped
 * Value only.
 */
package app.core;

import com.mapbox.bindgen.Value;

public final class BooleanValue implements StateValue {

    private final Value value;

    public static final app.core.BooleanValue.Companion companion = new app.core.BooleanValue.Companion(null);

    public static final app.core.BooleanValue INITIAL;

    public static final app.core.BooleanValue NULL;

    static {
        // INITIAL is told apart by reference in isValid, so its string payload only matters to
        // equals.
        INITIAL = new app.core.BooleanValue(
                new Value("BooleanValue.INITIAL")
        );
        Value nullx = Value.nullValue();
        Intrinsics.checkNotNullExpressionValue(nullx, "nullValue()");
        NULL = new app.core.BooleanValue(nullx);
    }

    public BooleanValue(Value value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    /**
     * Converts the flag through ValueFactory so it is wrapped like any other Value.
     */
    public BooleanValue(boolean z) {
        this(ValueFactory.INSTANCE.create(Boolean.valueOf(z)));
    }

    public BooleanValue(Expression expression) {
        this((Value) expression);
    }

    @Override
    public boolean isValid() {
        // Compares by reference: another BooleanValue built from an equal Value equals INITIAL yet
        // is still reported as valid.
        return this != INITIAL;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof app.core.BooleanValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.getValue(), ((app.core.BooleanValue) object).getValue());
    }

    @Override
    public Value getValue() {
        return this.value;
    }

    public int hashCode() {
        return getValue().hashCode();
    }

    public String toString() {
        return "BooleanValue(value=" + getValue() + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}

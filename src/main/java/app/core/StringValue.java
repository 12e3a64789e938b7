/*
 * Wraps a Value as a state value and adds two shared instances: INITIAL, a placeholder that marks
 * a value not yet set, and NULL, which wraps the null value. A plain string is turned into a Value
 * through ValueFactory. equals and hashCode depend only on the wrapped Value.
 */
package app.core;

import com.mapbox.bindgen.Value;

public final class StringValue implements StateValue {
    public final Value value;
    public static final Companion Companion = new Companion(null);
    /**
     * The INITIAL placeholder is tested by identity in isDefined, so only this exact instance
     * counts as undefined.
     */
    public static final StringValue INITIAL = new StringValue(new Value("StringValue.INITIAL"));
    /**
     * Assigned in the static block after INITIAL, because Value.nullValue() is checked for null
     * first.
     */
    public static final StringValue NULL;

    public boolean isDefined() {
        // The test compares references, not values. A new StringValue built with a Value equal to
        // INITIAL's still reports defined, even though equals would call it equal to INITIAL.
        return this != INITIAL;
    }

    public StringValue(Value value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public Value getValue() {
        return this.value;
    }

    public StringValue(String value) {
        // checkedParameter lets the null check run inside the argument of this(...), which Java
        // requires to be the first statement.
        this(ValueFactory.INSTANCE.fromString(checkedParameter(value, "value")));
    }

    public StringValue(Expression expression) {
        // The expression is cast to Value and wrapped as it is; nothing is copied or converted.
        this((Value)checkedParameter(expression, "expression"));
    }

    /**
     * Throws if arg is null; otherwise returns it unchanged, so it can be used inline in
     * constructor calls.
     */
    private static <T> T checkedParameter(T arg, String name) {
        Intrinsics.checkNotNullParameter(arg, name);
        return arg;
    }

    static {
        Value nullValue = Value.nullValue();
        Intrinsics.checkNotNullExpressionValue(nullValue, "nullValue()");
        NULL = new StringValue(nullValue);
    }

    public int hashCode() {
        // Equal wrapped Values give equal hashes, which matches equals.
        return this.getValue().hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StringValue)) {
            return false;
        } else {
            StringValue that = (StringValue)other;
            if (!Intrinsics.areEqual(this.getValue(), that.getValue())) {
                return false;
            } else {
                return true;
            }
        }
    }

    public String toString() {
        return "StringValue(value=" + this.getValue() + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }

}

/*
 * Wraps a Mapbox bindgen Value naming a map light preset, with shared constants for the named
 * presets plus a null value and an INITIAL marker. Equality and hashing go by the wrapped Value.
 * isNotInitial, however, compares identity against the INITIAL constant. Instances can be built
 * from a Value, a plain preset string, or an Expression.
 */
package app.core;

import com.mapbox.bindgen.Value;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LightPresetValue {
    /**
     * Kotlin companion holder. It carries no state.
     */
    public static final Companion Companion = new Companion(null);
    public static final LightPresetValue DAWN;
    public static final LightPresetValue DAY;
    public static final LightPresetValue DUSK;
    public static final LightPresetValue INITIAL;
    public static final LightPresetValue NIGHT;
    public static final LightPresetValue NULL;
    public final Value value;

    static {
        // INITIAL wraps a marker string rather than a real preset name.
        Value valueOf = Value.valueOf("LightPresetValue.INITIAL");
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(\"LightPresetValue.INITIAL\")");
        INITIAL = new LightPresetValue(valueOf);
        Value nullValue = Value.nullValue();
        Intrinsics.checkNotNullExpressionValue(nullValue, "nullValue()");
        NULL = new LightPresetValue(nullValue);
        DAY = new LightPresetValue("day");
        NIGHT = new LightPresetValue("night");
        DUSK = new LightPresetValue("dusk");
        DAWN = new LightPresetValue("dawn");
    }

    public LightPresetValue(Value value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LightPresetValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((LightPresetValue) other).value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return "LightPresetValue(value=" + this.value + ")";
    }

    public final boolean isNotInitial() {
        // This is an identity check, so a separately built instance equal to INITIAL still counts
        // as not initial.
        return this != INITIAL;
    }

    public final Value getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LightPresetValue(String lightPreset) {
        // The string is wrapped in a new Value, so DAY equals any instance built from "day".
        this(new Value(lightPreset));
    }

    public LightPresetValue(Expression expression) {
        // The expression is passed through as its Value form without conversion.
        this((Value) expression);
    }

}

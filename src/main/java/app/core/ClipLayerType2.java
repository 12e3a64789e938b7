/*
 * Models a clip layer type as a wrapped string, with MODEL and SYMBOL as the shared instances.
 * Instances compare, hash and print by that string alone, so new ClipLayerType2("model") equals
 * MODEL.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClipLayerType2 implements ClipValue {
    public static final Companion companion = new Companion(null);
    public static final ClipLayerType2 MODEL = new ClipLayerType2("model");
    public static final ClipLayerType2 SYMBOL = new ClipLayerType2("symbol");
    public final String value;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Accepts any string, not just the two predefined values.
     */
    public ClipLayerType2(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ClipLayerType2) && Intrinsics.areEqual(getValue(), ((ClipLayerType2) obj).getValue());
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public String toString() {
        return "ClipLayerTypes(value=" + getValue() + ')';
    }
}

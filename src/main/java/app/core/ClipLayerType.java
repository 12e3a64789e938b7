/*
 * Wraps a Mapbox bindgen Value as a clip-layer type and offers two shared constants built from the
 * strings "model" and "symbol". Equality, hashing and the string form all go through the wrapped
 * Value, so an instance whose Value equals a constant's Value compares equal to that constant.
 */
package app.core;

import com.mapbox.bindgen.Value;
import kotlin.jvm.internal.Intrinsics;

public final class ClipLayerType
{
    public static final Companion Companion;
    public static final ClipLayerType MODEL;
    public static final ClipLayerType SYMBOL;
    public final Value value;

    static {
        Companion = new Companion();
        MODEL = new ClipLayerType(new Value("model"));
        SYMBOL = new ClipLayerType(new Value("symbol"));
    }

    /**
     * A null Value is rejected here, which lets hashCode call value.hashCode() with no null check.
     */
    public ClipLayerType(final Value value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public final Value getValue() {
        return this.value;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClipLayerType)) {
            return false;
        }
        final ClipLayerType clipLayerType = (ClipLayerType)other;
        return Intrinsics.areEqual(this.value, clipLayerType.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ClipLayerTypes(value=" + this.value + ')';
    }

    public static final class Companion
    {
        public Companion() {
        }
    }
}

/*
 * Fills a gestures settings builder from styled attributes in a TypedArray, making one builder
 * call per attribute with a fixed default when the attribute is absent. It serves as a
 * one-argument function: invoke casts its argument to the builder and runs configure, so the
 * TypedArray must not be recycled before invoke runs.
 */
package app.core;

import android.content.res.TypedArray;

import com.mapbox.maps.ScreenCoordinate;

public final class GesturesSettingsConfigurator extends LambdaBase implements UnaryCallback {
    public final TypedArray typedArray;

    public GesturesSettingsConfigurator(TypedArray typedArray) {
        super(1);
        this.typedArray = typedArray;
    }

    @Override
    public Object invoke(Object obj) {
        configure((GesturesSettings.a) obj);
        // Returns Unit.a as the function's result; the builder itself is changed in place.
        return Unit.a;
    }

    public final void configure(GesturesSettings.a builder) {
        ScreenCoordinate screenCoordinateFocalPointMode;
        Intrinsics.l(builder, "$this$GesturesSettings");
        builder.y(this.typedArray.getBoolean(H53.i0, true));
        builder.q(this.typedArray.getBoolean(H53.e0, true));
        builder.C(this.typedArray.getBoolean(H53.k0, true));
        builder.G(this.typedArray.getBoolean(H53.m0, true));
        builder.s(this.typedArray.getBoolean(H53.f0, true));
        // The attribute holds an enum ordinal used to index ScrollMode.values(); when absent it
        // falls back to HORIZONTAL_AND_VERTICAL, and an ordinal outside the array throws
        // ArrayIndexOutOfBoundsException.
        builder.E(ScrollMode.values()[this.typedArray.getInt(H53.l0, ScrollMode.HORIZONTAL_AND_VERTICAL.ordinal())]);
        builder.c(this.typedArray.getBoolean(H53.W, true));
        builder.e(this.typedArray.getBoolean(H53.X, true));
        builder.u(this.typedArray.getBoolean(H53.g0, true));
        // A focal point is set only when both coordinates are given.
        if (this.typedArray.hasValue(H53.Y) && this.typedArray.hasValue(H53.Z)) {
            // The floats are widened to double for ScreenCoordinate; the 0.0f defaults do not take
            // effect here because hasValue was checked first.
            screenCoordinateFocalPointMode = new ScreenCoordinate((double) this.typedArray.getFloat(H53.Y, 0.0f), (double) this.typedArray.getFloat(H53.Z, 0.0f));
        } else {
            screenCoordinateFocalPointMode = null;
        }
        builder.g(screenCoordinateFocalPointMode);
        builder.o(this.typedArray.getBoolean(H53.d0, true));
        builder.w(this.typedArray.getBoolean(H53.h0, true));
        builder.A(this.typedArray.getBoolean(H53.j0, true));
        builder.k(this.typedArray.getBoolean(H53.b0, true));
        builder.i(this.typedArray.getBoolean(H53.a0, true));
        // This is the only float setting read here, and it defaults to 1.0f.
        builder.I(this.typedArray.getFloat(H53.n0, 1.0f));
        builder.m(this.typedArray.getBoolean(H53.c0, true));
    }
}

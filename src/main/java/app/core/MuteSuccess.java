/*
 * Calls onError with a null error on the ErrorListener passed in, packaged as a reusable Kotlin
 * Function1.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MuteSuccess extends Lambda implements Function1 {

    /** A reusable singleton. */
    public static final MuteSuccess INSTANCE = new MuteSuccess();

    public MuteSuccess() {
        super(1);
    }

    public final void handle(ErrorListener handler) {
        Intrinsics.checkNotNullParameter(handler, "it");
        // Null is the error value handed over, with no exception object involved.
        handler.onError(null);
    }

    @Override
    public Object invoke(Object p1) {
        // Unit.INSTANCE is returned so invoke meets Function1's Object return type.
        handle((ErrorListener) p1);
        return Unit.INSTANCE;
    }
}

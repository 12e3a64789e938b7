/*
 * Calls onError(null) on the ErrorListener it receives, as one shared Kotlin one-argument
 * function.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UserActionSuccess extends Lambda implements Function1 {

    /** A reusable singleton. */
    public static final UserActionSuccess INSTANCE = new UserActionSuccess();

    public UserActionSuccess() {
        super(1);
    }

    public final void handle(ErrorListener handler) {
        Intrinsics.checkNotNullParameter(handler, "it");
        // Passing null as the error is the listener's only input from this handler.
        handler.onError(null);
    }

    @Override
    public Object invoke(Object p1) {
        // Unit.INSTANCE is returned because Function1 needs an Object result.
        handle((ErrorListener) p1);
        return Unit.INSTANCE;
    }
}

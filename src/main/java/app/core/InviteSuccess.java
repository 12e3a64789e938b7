/*
 * Delivers onError(null) to whatever ErrorListener it is invoked with, as a single shared
 * one-argument function.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class InviteSuccess extends Lambda implements Function1 {

    /** A reusable singleton. */
    public static final InviteSuccess INSTANCE = new InviteSuccess();

    public InviteSuccess() {
        // The arity passed to Lambda is 1, matching invoke's single argument.
        super(1);
    }

    public final void handle(ErrorListener handler) {
        Intrinsics.checkNotNullParameter(handler, "it");
        handler.onError(null);
    }

    @Override
    public Object invoke(Object p1) {
        handle((ErrorListener) p1);
        // Unit.INSTANCE is returned because Function1 requires an Object result.
        return Unit.INSTANCE;
    }
}

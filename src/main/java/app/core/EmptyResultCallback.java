/*
 * A stateless one-argument function, shared through its single INSTANCE, that UserListQuery hands
 * to Callbacks.d once no further page remains. invoke casts its argument to UserQueryCallback,
 * passes it Collections2.p() with a null exception, and returns Unit.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EmptyResultCallback extends Lambda implements Function1 {

    public static final EmptyResultCallback INSTANCE;

    public EmptyResultCallback() {
        super(1);
    }

    public final void deliverResult(UserQueryCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "it");
        callback.a(Collections2.p(), null);
    }

    @Override
    public Object invoke(Object value) {
        // The cast throws ClassCastException if invoke receives anything other than a
        // UserQueryCallback.
        this.deliverResult((UserQueryCallback) value);
        return Unit.INSTANCE;
    }

    static {
        EmptyResultCallback instance = new EmptyResultCallback();
        INSTANCE = instance;
    }
}

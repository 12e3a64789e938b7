/*
 * A stateless one-argument function, reached through its single INSTANCE, that UserListQuery hands
 * to Callbacks.d when a page load is already running. invoke casts its argument to
 * UserQueryCallback and gives it a null result with a SendbirdException carrying "Query in
 * progress." and code 800170.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class InProgressCallback extends Lambda implements Function1 {

    public static final InProgressCallback INSTANCE;

    public InProgressCallback() {
        super(1);
    }

    public final void deliverResult(UserQueryCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "it");
        // A new exception is built on every call, so separate callers never share one exception
        // object.
        callback.a(null, new SendbirdException("Query in progress.", 800170));
    }

    @Override
    public Object invoke(Object value) {
        this.deliverResult((UserQueryCallback) value);
        return Unit.INSTANCE;
    }

    static {
        InProgressCallback instance = new InProgressCallback();
        INSTANCE = instance;
    }
}

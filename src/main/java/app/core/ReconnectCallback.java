/*
 * Adapts an optional two-argument callback into a Function2 that a connection can call with an
 * account and an error; ConnectionManager uses it when replacing a connection for a different
 * user.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReconnectCallback extends Lambda implements Function2 {
    public final Function2 callback;

    public ReconnectCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    /**
     * With a null callback, the call does nothing.
     */
    public final void invokeCallback(Account2 currentAccount, SendbirdException failure) {
        Function2 function2 = this.callback;
        if (function2 != null) {
            function2.invoke(currentAccount, failure);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        invokeCallback((Account2) p1, (SendbirdException) p2);
        return Unit.INSTANCE;
    }
}

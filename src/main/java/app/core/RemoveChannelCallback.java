/*
 * Reports a completed leave to an ErrorListener with onError(null); OpenChannel.onLeaveResponse
 * dispatches the shared INSTANCE after removing the channel from the cache and the repository.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RemoveChannelCallback extends Lambda implements Function1 {
    public static final RemoveChannelCallback INSTANCE = new RemoveChannelCallback();

    public RemoveChannelCallback() {
        super(1);
    }

    public final void invokeCallback(ErrorListener it) {
        it.onError(null);
    }

    @Override
    public Object invoke(Object obj) {
        invokeCallback((ErrorListener) obj);
        return Unit.INSTANCE;
    }
}

/*
 * Signals a successful unmute to an ErrorListener by calling onError(null), where a null error
 * means success; OpenChannel.onUnmuteResponse dispatches the shared INSTANCE after a FetchSuccess.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UnmuteCallback extends Lambda implements Function1 {
    public static final UnmuteCallback INSTANCE = new UnmuteCallback();

    public UnmuteCallback() {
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

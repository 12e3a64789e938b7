/*
 * Signals a successful unban to an ErrorListener by calling onError(null), where a null error
 * means success; OpenChannel.onModerationResponse dispatches the shared INSTANCE after a
 * FetchSuccess.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ModerationCallback extends Lambda implements Function1 {
    public static final ModerationCallback INSTANCE = new ModerationCallback();

    public ModerationCallback() {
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

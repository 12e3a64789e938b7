/*
 * Wraps an optional no-argument handler as a Kotlin Function0 so it can serve as a disconnect
 * completion.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisconnectCallback extends Lambda implements Function0 {
    public final Function0 handler;

    public DisconnectCallback(Function0 handler) {
        super(0);
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        runHandler();
        return Unit.INSTANCE;
    }

    /**
     * With a null handler, invoking this does nothing.
     */
    public final void runHandler() {
        Function0 function0 = this.handler;
        if (function0 != null) {
            function0.invoke();
        }
    }
}

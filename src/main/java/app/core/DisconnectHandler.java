/*
 * Adapts a stored no-argument callback to Kotlin's Function0, so invoking this object runs the
 * callback and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisconnectHandler extends Lambda implements Function0 {
    public final Function0 handler;

    public final void invokeHandler() {
        this.handler.invoke();
    }
    public DisconnectHandler(Function0 handler2) {
        super(0);
        this.handler = handler2;
    }
    @Override
    public Object invoke() {
        // The callback's own return value is discarded; callers always receive Unit.
        invokeHandler();
        return Unit.INSTANCE;
    }
}

package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a handler so that invoke runs it and always returns Unit.INSTANCE. The 0 passed to Lambda
 * is its arity.
 */
public final class DisconnectCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> handler;

    public DisconnectCallback(Function0<Unit> handler) {
        super(0);
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        this.handler.invoke();
    }
}

/*
 * Adapts an Action into a LambdaBase: invoking it runs the wrapped handler and always returns
 * Unit.INSTANCE, discarding the handler's own result.
 */
package app.core;

public final class Callback2 extends LambdaBase implements Action {
    public final Action handler;

    @Override
    public Object invoke() {
        this.invokeHandler();
        return Unit.INSTANCE;
    }

    public final void invokeHandler() {
        this.handler.invoke();
    }

    public Callback2(Action handler) {
        super(0);
        this.handler = handler;
    }
}

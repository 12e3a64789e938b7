/*
 * Callback that does nothing when invoked with no arguments; ConnectionStateManager2 uses it as
 * the default logout handler.
 */
package app.core;

import app.core.E41;
import app.core.Gz1;
import app.core.Zk4;

public final class NoopAction extends Gz1 implements E41 {
    public static final NoopAction INSTANCE = new NoopAction();

    public NoopAction() {
        super(0);
    }

    public final void perform() {
        // intentionally empty
    }

    @Override
    public Object invoke() {
        perform();
        return Zk4.a;
    }
}

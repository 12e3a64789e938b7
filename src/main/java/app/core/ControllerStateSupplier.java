/*
 * Adapts Controller.computeState to a Kotlin Function0: each invoke recomputes the state for the
 * stored owner.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class ControllerStateSupplier implements Function0 {
    public final Controller owner;

    public ControllerStateSupplier(Controller owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return Controller.computeState(owner);
    }
}

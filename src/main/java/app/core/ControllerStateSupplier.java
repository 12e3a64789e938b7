package app.core;

import app.core.E41;

public class ControllerStateSupplier implements E41 {
    public final Controller owner;

    public ControllerStateSupplier(Controller owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return Controller.computeState(owner);
    }
}

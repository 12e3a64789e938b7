package app.core;

import app.core.Tm0;

public abstract class DefaultBase {
    /**
     * The marker argument is ignored; this only delegates to the no-argument constructor.
     */
    public DefaultBase(Tm0 marker) {
        this();
    }

    public DefaultBase() {
    }
}

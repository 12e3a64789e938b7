package app.core;

import app.core.E41;

public class DelegatingInvoker3 implements E41 {
    public final Owner owner;

    public DelegatingInvoker3(Owner owner) {
        this.owner = owner;
    }

    /**
     * Each call goes through Owner.resolve again; nothing is cached here.
     */
    @Override
    public Object invoke() {
        return Owner.resolve(this.owner);
    }
}

package app.core;

import app.core.E41;

/**
 * Defers DependencyGraph.Provider.provide until invoke, and each invoke asks again.
 */
public class ItemProvider2 implements E41 {

    public final DependencyGraph source;

    public ItemProvider2(DependencyGraph source) {
        this.source = source;
    }

    @Override
    public Object invoke() {

        return DependencyGraph.Provider.provide(source);
    }

}

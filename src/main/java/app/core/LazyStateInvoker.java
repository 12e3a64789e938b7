package app.core;

import app.core.E41;

/**
 * Resolves the provider on every invoke and caches nothing here.
 */
public class LazyStateInvoker implements E41 {
    public final DependencyGraph.Provider state;

    public LazyStateInvoker(DependencyGraph.Provider provider) {
        this.state = provider;
    }

    @Override
    public Object invoke() {
        return DependencyGraph.Provider.resolve(this.state);
    }
}

/*
 * Action that postpones a dependency lookup: each invoke passes the stored provider and graph to
 * DependencyGraph.Provider.resolve and returns its result.
 */
package app.core;

public class DeferredCall implements Action {
    public final DependencyGraph.Provider flags;
    public final DependencyGraph sessionCall;

    public DeferredCall(DependencyGraph.Provider provider, DependencyGraph obj) {
        this.flags = provider;
        this.sessionCall = obj;
    }

    @Override
    public Object invoke() {
        return DependencyGraph.Provider.resolve(flags, sessionCall);
    }
}

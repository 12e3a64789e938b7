/*
 * Adapts a dependency-graph provider into a no-argument function; each invoke call passes the
 * stored provider to Provider.create and returns the result.
 */
package app.core;

public class BuilderSupplier implements Function0 {
    /**
     * Set once in the constructor and passed to Provider.create on every invoke call.
     */
    public final DependencyGraph.Provider builder;

    public BuilderSupplier(DependencyGraph.Provider builder) {
        this.builder = builder;
    }

    @Override
    public Object invoke() {
        return DependencyGraph.Provider.create(builder);
    }
}

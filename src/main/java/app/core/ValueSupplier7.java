/*
 * No-argument function that resolves its DependencyGraph through DependencyGraph.Provider.resolve
 * on each invoke.
 */
package app.core;

public class ValueSupplier7 implements NoArgFunction {
    public final DependencyGraph source;

    public ValueSupplier7(DependencyGraph dependencygraph) {
        source = dependencygraph;
    }

    @Override
    public Object invoke() {
        return DependencyGraph.Provider.resolve(source);
    }
}

/*
 * Wraps a provider and its dependency graph as a no-argument Kotlin function, so resolution is
 * deferred until invoke runs and is repeated on each call.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class BindingFactory implements Function0 {
    public final DependencyGraph.Provider builder;
    public final DependencyGraph source;

    public BindingFactory(DependencyGraph.Provider builder, DependencyGraph source) {
        this.builder = builder;
        this.source = source;
    }

    @Override
    public Object invoke() {
        return DependencyGraph.Provider.resolve(this.builder, this.source);
    }
}

/*
 * Wraps a provider as a no-argument function whose invoke calls DependencyGraph.Provider.resolve
 * on it again on each call.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class LazyStateInvoker implements Function0 {
    public final DependencyGraph.Provider state;

    public LazyStateInvoker(DependencyGraph.Provider provider) {
        this.state = provider;
    }

    @Override
    public Object invoke() {
        return DependencyGraph.Provider.resolve(this.state);
    }
}

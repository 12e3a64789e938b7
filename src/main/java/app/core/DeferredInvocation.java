/*
 * Holds a source and a resolver so that the work is done only when invoke runs; each invoke passes
 * both to the static LazyResolver.resolve.
 */
package app.core;

public class DeferredInvocation implements LazyComputation {
    public final ResolverContext source;
    public final LazyResolver resolver;

    public DeferredInvocation(final ResolverContext source, final LazyResolver resolver) {
        super();
        this.source = source;
        this.resolver = resolver;
    }

    @Override
    public Object invoke() {
        return LazyResolver.resolve(this.source, this.resolver);
    }
}

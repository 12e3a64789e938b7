/*
 * Defers ScopeOwner.compute(owner, argument) behind a no-argument function; each invoke runs the
 * computation again with the same two stored values.
 */
package app.core;

public class DeferredCall3 implements Function0 {
    public final ScopeOwner owner;
    public final LazyJavaResolverContext argument;
    public DeferredCall3(ScopeOwner owner, LazyJavaResolverContext argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        return ScopeOwner.compute(owner, argument);
    }
}

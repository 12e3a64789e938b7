/*
 * Captures an owner scope and a source so the lookup can run later: invoke hands both to
 * DeferredSource.Scope.resolve and returns its result.
 */
package app.core;

public class DeferredLookup2 implements NullaryCallback {
    public final DeferredSource source;
    public final DeferredSource.Scope owner;

    public DeferredLookup2(DeferredSource.Scope owner, DeferredSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public Object invoke() {
        return ((DeferredSource.Scope) null).resolve(this.owner, this.source);
    }
}

/*
 * Defers a call to ResolverContexts.resolve on the stored source and scope until invoke,
 * recomputing it on every call.
 */
package app.core;

public class ProvidedValue implements Function0 {
    public final LazyJavaResolverContext source;
    public final Annotations scope;

    public ProvidedValue(LazyJavaResolverContext source, Annotations scope) {
        super();
        this.source = source;
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return ResolverContexts.resolve(this.source, this.scope);
    }
}

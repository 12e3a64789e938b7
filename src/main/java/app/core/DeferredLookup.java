/*
 * Defers a lookup of key in source until invoke is called, then returns what InstanceSource.lookup
 * yields for that pair.
 */
package app.core;

public class DeferredLookup implements Function0 {
    public final InstanceSource source;
    public final TypeKey key;

    public DeferredLookup(InstanceSource source, TypeKey key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public Object invoke() {
        return InstanceSource.lookup(source, key);
    }
}

/*
 * Stateless singleton callback that casts its argument to SerializerKey and returns
 * SerializerRegistry.forKey for it.
 */
package app.core;

public class ScopeInvoker implements UnaryCallback {
    public static final ScopeInvoker INSTANCE = new ScopeInvoker();

    @Override
    public Object invoke(Object key) {
        return SerializerRegistry.forKey((SerializerKey) key);
    }
}

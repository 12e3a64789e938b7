/*
 * Stateless singleton that casts its argument to SerializerKey and returns
 * SerializerRegistry.resolve for it.
 */
package app.core;

public class DescriptorMapper2 implements UnaryCallback {
    public static final DescriptorMapper2 INSTANCE = new DescriptorMapper2();

    @Override
    public Object invoke(Object key) {
        return SerializerRegistry.resolve((SerializerKey) key);
    }
}

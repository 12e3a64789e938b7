/*
 * Shared callback that casts its argument to SerializerKey and returns that key's serializer from
 * SerializerRegistry; any other argument type throws ClassCastException.
 */
package app.core;

public class MapperFunction implements UnaryCallback {

    @Override
    public Object invoke(Object serializerKey) {
        return SerializerRegistry.getSerializer((SerializerKey) serializerKey);
    }

    public static final MapperFunction INSTANCE;

    public MapperFunction(){

    }

    static {
        INSTANCE = new MapperFunction();
    }
}

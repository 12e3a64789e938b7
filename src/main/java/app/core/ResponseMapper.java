/*
 * Stateless callback, shared through INSTANCE, that casts its input to SerializerKey and returns
 * SerializerRegistry's mapping.
 */
package app.core;

public class ResponseMapper implements UnaryCallback {

    public static final ResponseMapper INSTANCE = new ResponseMapper();

    @Override
    public Object invoke(Object input) {
        return SerializerRegistry.map((SerializerKey) input);
    }
}

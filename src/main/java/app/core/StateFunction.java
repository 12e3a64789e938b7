package app.core;

/**
 * Stateless singleton passing its argument to SerializerKeys.transform. The argument must be a
 * SerializerKey.
 */
public class StateFunction implements UnaryCallback {
    public static final StateFunction INSTANCE = new StateFunction();

    @Override
    public Object invoke(Object obj) {
        return SerializerKeys.transform((SerializerKey) obj);
    }
}

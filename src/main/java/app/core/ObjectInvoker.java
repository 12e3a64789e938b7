/*
 * Shared callback that casts its argument to Visitable and returns RequestMapper.map of it.
 */
package app.core;

public class ObjectInvoker implements UnaryCallback {
    public static final ObjectInvoker INSTANCE = new ObjectInvoker();

    @Override
    public Object invoke(Object obj) {
        return RequestMapper.map((Visitable) obj);
    }
}

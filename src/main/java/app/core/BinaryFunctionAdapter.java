/*
 * Shared singleton two-argument function that forwards both arguments to FunctionConstants.combine
 * and returns its result.
 */
package app.core;

public class BinaryFunctionAdapter implements Function2 {
    public static final BinaryFunctionAdapter INSTANCE = new BinaryFunctionAdapter();

    @Override
    public Object invoke(Object obj, Object obj2) {
        return FunctionConstants.combine(obj, obj2);
    }
}

/*
 * Stateless callback, shared as INSTANCE, that casts its argument to UnwrappedType and returns
 * TypeUtils2.extract of it.
 */
package app.core;

public class ExtractorFunction implements UnaryCallback {
    public static final ExtractorFunction INSTANCE = new ExtractorFunction();

    @Override
    public Object invoke(Object param1) {
        return TypeUtils2.extract((UnwrappedType) param1);
    }
}

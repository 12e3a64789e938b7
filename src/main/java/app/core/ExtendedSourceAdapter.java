/*
 * Singleton callback that casts its argument to ExtendedSource and maps it with
 * ExtrasFunctions.fromSource.
 */
package app.core;

public class ExtendedSourceAdapter implements UnaryCallback {
    public static final ExtendedSourceAdapter INSTANCE = new ExtendedSourceAdapter();

    @Override
    public Object invoke(Object obj) {
        return ExtrasFunctions.fromSource((ExtendedSource) obj);
    }
}

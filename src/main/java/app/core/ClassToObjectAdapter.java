/*
 * Singleton callback that casts its argument to Class and converts it with ClassObjects.from.
 */
package app.core;

public class ClassToObjectAdapter implements UnaryCallback {
    public static final ClassToObjectAdapter INSTANCE = new ClassToObjectAdapter();

    @Override
    public Object invoke(Object obj) {
        return ClassObjects.from((Class) obj);
    }
}

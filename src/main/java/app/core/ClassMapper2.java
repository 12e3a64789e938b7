package app.core;

/**
 * Stateless adapter, so share INSTANCE. The argument must be a Class, or the cast throws.
 */
public class ClassMapper2 implements G41 {
    public static final ClassMapper2 INSTANCE = new ClassMapper2();

    @Override
    public Object invoke(Object obj) {
        return ClassMappers.map((Class) obj);
    }
}

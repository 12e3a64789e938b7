package app.core;

/**
 * Maps a Java class object through {@link ClassMappings#map}.
 */
public class ClassMapper implements UnaryCallback {
    public static final ClassMapper instance = new ClassMapper();

    @Override
    public Object invoke(Object impl) {
        // A non-null argument that is not a Class throws ClassCastException.
        return ClassMappings.map((Class) impl);
    }
}

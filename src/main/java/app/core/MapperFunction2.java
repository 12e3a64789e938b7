/*
 * Shared, stateless callback that casts its input to Fl4 and returns TypeUtils2.unwrap of it.
 */
package app.core;

public class MapperFunction2 implements UnaryCallback {
    public static final MapperFunction2 INSTANCE = new MapperFunction2();

    @Override
    public Object invoke(Object value) {
        return TypeUtils2.unwrap((Fl4) value);
    }
}

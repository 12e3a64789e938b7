/*
 * Stateless singleton function object that passes its argument to ValueMappers.map and returns the
 * result.
 */
package app.core;

public class ValueMapper2 implements Function1 {
    public static final ValueMapper2 INSTANCE;

    public ValueMapper2() {
    }

    @Override
    public Object invoke(Object it) {
        return ValueMappers.map(it);
    }

    static {
        INSTANCE = new ValueMapper2();
    }
}

/*
 * Wraps a given value in a ValueLazy and returns it as a LazyRef.
 */
package app.core;

public class ObservableFactory extends LazyFactory {
    public static LazyRef of(Object val) {
        return new ValueLazy(val);
    }
}

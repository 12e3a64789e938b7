/*
 * Abstract holder of a boxed Integer whose factory always returns an IntValueImpl.
 */
package app.core;

public abstract class IntValue {

    public static IntValue of(Integer value) {
        return new IntValueImpl(value);
    }

    public abstract Integer getValue();
}

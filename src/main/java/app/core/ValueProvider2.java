/*
 * Exposes a value as boolean, numeric or double, plus a resolve step taking a continuation; the
 * default resolve finishes at once.
 */
package app.core;

public interface ValueProvider2 {

    public abstract class Defaults {
        public static Object resolve(ValueProvider2 valueProvider2, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }

    Boolean getBooleanValue();

    NumericUtils getNumericValue();

    Double getDoubleValue();

    Object resolve(Continuation continuation);
}

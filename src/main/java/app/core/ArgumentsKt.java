/*
 * Builds ParametersHolder objects: of passes the given values on as a mutable list, and empty
 * passes no values.
 */
package app.core;

public abstract class ArgumentsKt {
    public static final ParametersHolder of(Object... parameters) {
        Intrinsics.l(parameters, "parameters");
        return new ParametersHolder(ArrayUtilsKt.toMutableList(parameters), null, 2, null);
    }

    public static final ParametersHolder empty() {
        return new ParametersHolder(null, null, 3, null);
    }
}

package app.core;

import com.mapbox.bindgen.Value;

import java.util.List;

/**
 * Helpers for built expressions.
 */
public final class ExpressionUtils {
    private ExpressionUtils() {
    }

    /**
     * A literal array, ["literal", [a, b]], becomes the bare array [a, b]: a match case lists its
     * labels that way. Any other expression is returned as it is.
     */
    public static Expression normalize(Expression expression) {
        Object contents = expression.getContents();
        if (contents instanceof List && ((List) contents).size() == 2
                && new Value("literal").equals(((List) contents).get(0))) {
            Object argument = ((List) contents).get(1);
            if (argument instanceof Expression && ((Expression) argument).value instanceof List) {
                return (Expression) argument;
            }
        }
        return expression;
    }
}

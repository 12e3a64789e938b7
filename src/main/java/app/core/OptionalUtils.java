/*
 * Wraps a value in an Optional only when it is non-null and an instance of type; otherwise it
 * returns Optional.empty().
 */
package app.core;

import java.util.Optional;

public abstract class OptionalUtils {
    public static Optional castOptional(Object value, Class type) {
        Optional result;
        if (value == null) {
            result = Optional.empty();
        } else if (!type.isInstance(value)) {
            result = Optional.empty();
        } else {
            result = Optional.of(value);
        }

        return result;
    }
}

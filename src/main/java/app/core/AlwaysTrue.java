/*
 * Predicate that accepts every input, null included, and is shared through one singleton instance.
 */
package app.core;

import java.util.function.Predicate;
public final class AlwaysTrue implements Predicate {
    public static final AlwaysTrue ALWAYS_TRUE = new AlwaysTrue();

    @Override
    public boolean test(Object obj) {
        return true;
    }
}

/*
 * Returns a fixed-size list of the two arguments in order, backed by a new array.
 */
package app.core;

import java.util.List;

public abstract class ListFactory {
    public static List of(Object first, Object second) {
        return java.util.Arrays.asList(new Object[]{first, second});
    }
}

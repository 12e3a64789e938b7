/*
 * identity returns its argument unchanged, the same reference, including null.
 */
package app.core;

public abstract class IdentityUtils {
    public static Object identity(Object value) {
        return value;
    }
}

/*
 * Looks up a constant of enum class cls by its exact name through Enum.valueOf.
 */
package app.core;

public abstract class EnumUtils {
    public static Object enumValueOf(Class cls, String name) {
        return Enum.valueOf(cls, name);
    }
}

/*
 * Builds a ConfigObject by handing a fresh Builder to the initializer callback and then calling
 * build on it.
 */
package app.core;

public abstract class DslUtils {
    public static final ConfigObject build(UnaryCallback initializer) {
        NullChecks.checkParameter(initializer, "initializer");
        ConfigObject.Builder theBuilder = new ConfigObject.Builder();
        initializer.invoke(theBuilder);
        return theBuilder.build();
    }
}

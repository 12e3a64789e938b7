/*
 * Adapts a fixed key into a one-argument callback that casts its argument to FunctionBuilder and
 * passes both to PluginEventHandler.filterByKey.
 */
package app.core;

public class FilterFunction implements UnaryCallback {
    public final String key;

    public FilterFunction(String key) {
        this.key = key;
    }
    @Override
    public Object invoke(Object it) {
        return PluginEventHandler.filterByKey(key, (FunctionsBuilder.ClassBuilder.FunctionBuilder) it);
    }
}

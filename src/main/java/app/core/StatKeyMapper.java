/*
 * Callback that registers the given function builder under the stored key through
 * PluginEventHandler.registerFunction and returns that call's result.
 */
package app.core;

public class StatKeyMapper implements UnaryCallback {
    public final String key;

    public StatKeyMapper(String key) {
        this.key = key;
    }

    @Override
    public Object invoke(Object functionBuilder) {
        return PluginEventHandler.registerFunction(this.key, (FunctionsBuilder.ClassBuilder.FunctionBuilder) functionBuilder);
    }
}

/*
 * Callback that passes its stored tag name and each FunctionBuilder it receives to
 * PluginEventHandler.applyTag, and returns that call's result.
 */
package app.core;

public class ServiceEventHandler implements UnaryCallback {

    public final String tagName;

    public ServiceEventHandler(String str) {
        this.tagName = str;
    }

    @Override
    public Object invoke(Object builder) {
        return PluginEventHandler.applyTag(tagName, (FunctionBuilder) builder);
    }
}

/*
 * Adapts a stored device id into a one-argument function: invoke casts its argument to a
 * FunctionBuilder and passes both to PluginEventHandler.buildFunction, returning that result.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class DeviceIdCallback implements Function1 {
    public final String deviceId;

    public DeviceIdCallback(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object builder) {
        return PluginEventHandler.buildFunction(this.deviceId, (FunctionsBuilder.ClassBuilder.FunctionBuilder) builder);
    }
}

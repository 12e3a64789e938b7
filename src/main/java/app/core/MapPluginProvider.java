package app.core;

import kotlin.jvm.functions.Function1;

/**
 * A contract for passing a configuration block to the camera-animation or gesture plugin.
 */
public interface MapPluginProvider {

    Object cameraAnimationsPlugin(Function1 block);
    Object gesturesPlugin(Function1 block);
}

package app.core;

/**
 * Plugin setup through caller-supplied blocks; the results are untyped Object.
 */
public interface MapPluginProvider {

    Object cameraAnimationsPlugin(UnaryCallback block);
    Object gesturesPlugin(UnaryCallback block);
}

/*
 * Callbacks for a map's lifecycle: stopping, and readiness with its MapModuleProvider.
 */
package app.core;

public interface MapStateListener
{
    void onStop();

    void onMapReady(MapModuleProvider map);
}

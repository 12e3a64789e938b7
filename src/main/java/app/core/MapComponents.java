/*
 * A contract through which map code reaches the parts of one map instance, including its hosting
 * view, its Mapbox style manager and its plugin and module registries, and registers callbacks on
 * it.
 */
package app.core;

import com.mapbox.maps.MapboxStyleManager;

public interface MapComponents {
    MapViewHost getMapViewHost();

    void addListener(UnaryCallback callback);

    MapModuleProvider getModuleProvider();

    TelemetryManager getTelemetryManager();

    MapboxStyleManager getStyleManager();

    LogoManager getLogoManager();

    ScaleBarManager getScaleBarManager();

    AttributionManager getAttributionManager();

    ViewportManager getViewportManager();

    PluginRegistry getPluginRegistry();
}

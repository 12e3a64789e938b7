/*
 * Builds a default viewport, or fetches the plugin registered under the viewport id as a Viewport,
 * throwing when none is registered.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewportUtils {

    public static final Viewport createViewportPlugin() {
        return new DefaultViewport(null, 1, null);
    }

    public static final Viewport getViewportPlugin(ScaleBarManager pluginProvider) {
        Clickable plugin = pluginProvider.getPlugin("MAPBOX_VIEWPORT_PLUGIN_ID");
        Intrinsics.checkNotNull(plugin);
        return (Viewport) plugin;
    }
}

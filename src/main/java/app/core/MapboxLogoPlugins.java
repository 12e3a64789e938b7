/*
 * Looks up the logo plugin registered on a ScaleBarManager, null-checks it and casts it to
 * Delegating, or builds a new DefaultLogoPlugin.
 */
package app.core;

public abstract class MapboxLogoPlugins {

    public static final Delegating getLogoPlugin(ScaleBarManager scaleBarManager) {
        Checks.checkNotNullParameter(scaleBarManager, "<this>");
        Plugin plugin = scaleBarManager.getPlugin("MAPBOX_LOGO_PLUGIN_ID");
        Checks.checkNotNull(plugin);
        return (Delegating) plugin;
    }

    public static final Delegating createLogoPlugin() {
        return new DefaultLogoPlugin(null, 1, null);
    }
}

/*
 * Creates a new kT1 typed as jT1, and looks up the plugin registered on a gS1 host under the fixed
 * lifecycle id string. The result is cast to jT1, so whatever is registered under that id must be
 * a jT1 or the cast throws.
 */
package app.core;

import app.core.eS1;
import app.core.gS1;
import app.core.jT1;
import app.core.kT1;
import app.core.pp1;

public abstract class LifecyclePluginUtils {
    public static final jT1 createLifecyclePlugin() {
        return new kT1();
    }

    public static final jT1 getLifecyclePlugin(gS1 $this$lifecyclePlugin) {
        pp1.l($this$lifecyclePlugin, "<this>");
        eS1 plugin = $this$lifecyclePlugin.getPlugin("MAPBOX_LIFECYCLE_PLUGIN_ID");
        pp1.i(plugin);
        return (jT1) plugin;
    }
}

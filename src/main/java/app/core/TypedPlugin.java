/*
 * A Plugin that also reports its plugin class.
 */
package app.core;

public interface TypedPlugin extends Plugin {
    Class getPluginClass();
}

/*
 * Returns a new DefaultLayer on each call, built with null leading arguments.
 */
package app.core;

public abstract class LayerDefaults {
    public static final Layer createDefault() {
        return new DefaultLayer(null, null, 3, null);
    }
}

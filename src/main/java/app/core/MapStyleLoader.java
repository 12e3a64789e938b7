/*
 * Single-method contract that passes a MapboxStyleManager to an implementation's load method.
 */
package app.core;

import com.mapbox.maps.MapboxStyleManager;

public interface MapStyleLoader {
    void load(MapboxStyleManager mapboxStyleManager);
}

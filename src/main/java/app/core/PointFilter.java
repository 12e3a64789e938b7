/*
 * Contract for testing whether a given Mapbox geojson Point lies inside the implementation's area.
 */
package app.core;

import com.mapbox.geojson.Point;

public interface PointFilter {
    boolean containsPoint(Point point);
}

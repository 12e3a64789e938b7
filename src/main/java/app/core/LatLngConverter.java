/*
 * Copies latitude and longitude from an MPLatLng into a new Coordinates.
 */
package app.core;

import com.quadarix.core.models.MPLatLng;

public abstract class LatLngConverter {

    public final static Coordinates toLatLng(MPLatLng mpLatLng) {
        return new Coordinates(mpLatLng.getLat(), mpLatLng.getLng());
    }

}

package app.core;

import com.quadarix.core.models.MPLatLng;

public abstract class LatLngConverter {

    /**
     * Latitude first, then longitude, copied without conversion.
     */
    public final static LatLng toLatLng(MPLatLng mpLatLng) {
        return new LatLng(mpLatLng.getLat(), mpLatLng.getLng());
    }

}

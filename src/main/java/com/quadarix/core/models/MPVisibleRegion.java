package com.quadarix.core.models;

/** The part of the map the view shows: its four corners and the bounds around them. */
public class MPVisibleRegion {
    public final MPLatLng farLeft;
    public final MPLatLng farRight;
    public final MPLatLng nearLeft;
    public final MPLatLng nearRight;
    public final MPLatLngBounds latLngBounds;

    public MPVisibleRegion(MPLatLng farLeft, MPLatLng farRight, MPLatLng nearLeft, MPLatLng nearRight, MPLatLngBounds latLngBounds) {
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.latLngBounds = latLngBounds;
    }

    public MPLatLngBounds getLatLngBounds() {
        return latLngBounds;
    }
}

package com.quadarix.core.models;

/** Told of a tap on the map at a position; returns whether it handled it. */
public interface IOnMapClickListener {
    boolean onMapClick(MPLatLng point);
}

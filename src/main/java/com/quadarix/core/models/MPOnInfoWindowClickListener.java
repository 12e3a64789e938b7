package com.quadarix.core.models;

/** Told of a tap on (or the closing of) a marker's info window. */
public interface MPOnInfoWindowClickListener {
    void onInfoWindowClick(MPIMarker marker);
}

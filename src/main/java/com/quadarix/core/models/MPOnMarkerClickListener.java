package com.quadarix.core.models;

/** Told of a tap on a marker; returns whether it handled it. */
public interface MPOnMarkerClickListener {
    boolean onMarkerClick(MPIMarker marker);
}

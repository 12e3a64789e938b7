package com.quadarix.core;

import com.quadarix.core.models.MPLatLngBounds;

/** Something placed on the map: a location, a building or a venue. */
public interface MPEntity {
    MPPoint getPosition();

    MPLatLngBounds getBounds();

    boolean isPoint();
}

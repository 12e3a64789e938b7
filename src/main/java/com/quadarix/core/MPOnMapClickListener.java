package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.models.MPLatLng;
import java.util.List;

/** Told of a tap on the map: where, and the locations there; returns whether it handled it. */
public interface MPOnMapClickListener {
    boolean onMapClick(MPLatLng point, @Nullable List<MPLocation> locations);
}

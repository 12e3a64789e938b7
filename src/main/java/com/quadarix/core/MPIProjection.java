package com.quadarix.core;

import android.graphics.Point;

import androidx.annotation.Nullable;

import com.quadarix.core.models.MPLatLng;
import com.quadarix.core.models.MPVisibleRegion;

/** Turns map positions into view pixels and back, for the camera as it stood when made. */
public interface MPIProjection {
    MPLatLng fromScreenLocation(Point screenPoint);

    @Nullable
    Point toScreenLocation(MPLatLng latLng);

    float getZoom();

    float getNativeZoom();

    MPVisibleRegion getVisibleRegion();
}

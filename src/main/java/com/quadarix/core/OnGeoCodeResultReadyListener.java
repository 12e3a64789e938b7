package com.quadarix.core;

import androidx.annotation.Nullable;

/** Gets what stands at a point. */
public interface OnGeoCodeResultReadyListener {
    void onGeoCodeResultReady(@Nullable com.quadarix.core.models.MPGeoCodeResult result);
}

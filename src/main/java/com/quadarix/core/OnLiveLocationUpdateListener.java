package com.quadarix.core;

import androidx.annotation.NonNull;

/**
 * Told when a location receives a live update of the domain type it was registered for.
 */
public interface OnLiveLocationUpdateListener {
    void onLocationReceivedLiveUpdate(@NonNull MPLocation location);
}

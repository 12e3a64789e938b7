package com.quadarix.core;

import androidx.annotation.Nullable;

/** Told of the venue under the camera's target (null when none). */
public interface OnVenueFoundAtCameraTargetListener {
    void onVenueFoundAtCameraTarget(@Nullable MPVenue venue);
}

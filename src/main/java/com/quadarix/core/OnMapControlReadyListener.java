package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;

/** Told when a map control is ready to use (the control, no error) or failed (the error). */
public interface OnMapControlReadyListener {
    void onMapControlReady(@Nullable MapControl mapControl, @Nullable MIError error);
}

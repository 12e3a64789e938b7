package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;

/** Told when a map control is ready to use (or failed). */
public interface OnMapControlReadyListener {
    void onMapControlReady(@Nullable MIError error);
}

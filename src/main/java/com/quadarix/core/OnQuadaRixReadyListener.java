package com.quadarix.core;

import androidx.annotation.Nullable;
import com.quadarix.core.errors.MIError;

/** Told when the SDK has loaded its data (or failed to). */
public interface OnQuadaRixReadyListener {
    void onQuadaRixReady(@Nullable MIError error);
}

package com.quadarix.core;

import androidx.annotation.Nullable;

/** Told of the location that became selected (null when deselected). */
public interface OnLocationSelectedListener {
    void onLocationSelected(@Nullable MPLocation location);
}

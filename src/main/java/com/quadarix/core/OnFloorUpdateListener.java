package com.quadarix.core;

import androidx.annotation.Nullable;

/** Told of the building and floor the map shows now. */
public interface OnFloorUpdateListener {
    void onFloorUpdate(@Nullable MPBuilding building, int floorIndex);
}

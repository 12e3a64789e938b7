package com.quadarix.core;

/** Told of the floor chosen in a floor selector. */
public interface OnFloorSelectionChangedListener {
    void onFloorSelectionChanged(MPFloor floor);
}

package com.quadarix.core;

/** Told of the floor index the user picked. */
public interface OnFloorSelectedListener {
    void onFloorSelected(int floorIndex);
}

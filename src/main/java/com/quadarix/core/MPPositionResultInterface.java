package com.quadarix.core;

import androidx.annotation.Nullable;

/** A position the device reported: the point, its accuracy in metres, and the bearing if known. */
public interface MPPositionResultInterface {
    @Nullable
    MPPoint getPoint();

    float getAccuracy();

    boolean hasBearing();

    float getBearing();

    /** True when the point carries a floor. */
    boolean hasFloor();

    /** The floor of the point (the point's own floor when it has one). */
    int getFloorIndex();
}

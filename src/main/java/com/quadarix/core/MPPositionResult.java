/*
 * Wraps one position fix that cannot change once made: point and accuracy are given, bearing is
 * optional. The floor and bearing accessors fall back on null checks, so callers should test
 * hasBearing and hasFloor before relying on getBearing and getFloorIndex.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

/** A position from a position provider: a point, its accuracy and, when set, a bearing. */
public class MPPositionResult implements MPPositionResultInterface {
    @Nullable private final MPPoint point;
    private final float accuracy;
    @Nullable private final Float bearing;

    public MPPositionResult(@Nullable MPPoint point, float accuracy) {
        this(point, accuracy, null);
    }

    public MPPositionResult(@Nullable MPPoint point, float accuracy, @Nullable Float bearing) {
        this.point = point;
        this.accuracy = accuracy;
        this.bearing = bearing;
    }

    @Nullable
    @Override
    public MPPoint getPoint() {
        return point;
    }

    @Override
    public float getAccuracy() {
        return accuracy;
    }

    @Override
    public boolean hasBearing() {
        return bearing != null;
    }

    @Override
    public float getBearing() {
        // Gives 0 when no bearing was set; only hasBearing tells this apart from a real bearing of
        // 0.
        return bearing != null ? bearing : 0f;
    }

    @Override
    public boolean hasFloor() {
        // A point whose floor index is Integer.MAX_VALUE counts as having no floor here: floor 2
        // gives true, MAX_VALUE gives false.
        return point != null && point.getFloorIndex() != Integer.MAX_VALUE;
    }

    @Override
    public int getFloorIndex() {
        return point != null ? point.getFloorIndex() : 0;
    }
}

package com.quadarix.core;

import android.graphics.PointF;

/** A corner of an icon where a badge is placed; toPointF gives it as a fraction of the icon (0..1). */
public enum MPBadgePosition {
    topLeft(0f, 0f),
    topRight(1f, 0f),
    bottomLeft(0f, 1f),
    bottomRight(1f, 1f);

    private final float x;
    private final float y;

    MPBadgePosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointF toPointF() {
        return new PointF(x, y);
    }
}

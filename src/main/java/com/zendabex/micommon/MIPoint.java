/*
 * An immutable screen point with value equality, kept by @Keep.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

/** A point on the screen in pixels. */
@Keep
public final class MIPoint {
    final float x;
    final float y;

    public MIPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MIPoint)) return false;
        MIPoint other = (MIPoint) o;
        // The comparison goes through boxed Float, so NaN coordinates compare equal and -0.0f
        // differs from 0.0f.
        return java.util.Objects.equals(x, other.x) && java.util.Objects.equals(y, other.y);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(x, y);
    }

    @Override
    public String toString() {
        return "MIPoint{" + "x=" + x + "," + "y=" + y + "}";
    }
}

/*
 * An immutable screen rectangle with value equality over all four fields, kept by @Keep.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

/** A rectangle on the screen in pixels: its top-left corner and size. */
@Keep
public final class MIRect {
    final float x;
    final float y;
    /**
     * Width and height are stored as given. A negative size is not normalized, so two rectangles
     * covering the same area can be unequal.
     */
    final float width;
    final float height;

    public MIRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MIRect)) return false;
        MIRect other = (MIRect) o;
        // Each field is compared as a boxed Float: NaN matches NaN, and 0.0f and -0.0f differ.
        return java.util.Objects.equals(x, other.x) && java.util.Objects.equals(y, other.y) && java.util.Objects.equals(width, other.width) && java.util.Objects.equals(height, other.height);
    }

    @Override
    public int hashCode() {
        // The hash uses the same four fields in the same order as equals, so equal rectangles hash
        // alike.
        return java.util.Objects.hash(x, y, width, height);
    }

    @Override
    public String toString() {
        return "MIRect{" + "x=" + x + "," + "y=" + y + "," + "width=" + width + "," + "height=" + height + "}";
    }
}

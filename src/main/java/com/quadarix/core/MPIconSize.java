package com.quadarix.core;

/** The size in dp at which an icon is drawn. */
public class MPIconSize {
    public final int width;
    public final int height;

    public MPIconSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** This size multiplied by the scale (1 when none), rounded to whole pixels. */
    public MPIconSize scaleUp(Float scale) {
        float s = scale != null ? scale : 1f;
        return new MPIconSize(Math.round(width * s), Math.round(height * s));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MPIconSize && ((MPIconSize) o).width == width && ((MPIconSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}

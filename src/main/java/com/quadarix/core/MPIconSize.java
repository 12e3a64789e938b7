package com.quadarix.core;

/** The size in dp at which an icon is drawn. */
public class MPIconSize {
    public final int width;
    public final int height;

    public MPIconSize(int width, int height) {
        this.width = width;
        this.height = height;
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

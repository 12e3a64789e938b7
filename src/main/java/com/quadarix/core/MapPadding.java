package com.quadarix.core;

/**
 * The map's padding in pixels: start (left), top, end (right) and bottom.
 */
final class MapPadding {
    private final int start;
    private final int top;
    private final int end;
    private final int bottom;

    MapPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public int getStart() {
        return start;
    }

    public int getTop() {
        return top;
    }

    public int getEnd() {
        return end;
    }

    public int getBottom() {
        return bottom;
    }
}

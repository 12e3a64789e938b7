package com.quadarix.core;

/** Told of each new position from the position provider. */
public interface OnPositionUpdateListener {
    void onPositionUpdate(MPPositionResultInterface position);

    /** The provider started reporting positions. */
    default void onPositioningStarted(MPPositionProvider provider) {
    }

    /** The provider could not find a position. */
    default void onPositionFailed(MPPositionProvider provider) {
    }
}

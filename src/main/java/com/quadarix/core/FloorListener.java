package com.quadarix.core;

/**
 * Callback receiving a floor
 */
interface FloorListener {
    /**
     * Single-method interface, so it can be implemented with a lambda.
     */
    void onFloor(MPFloor floor);
}

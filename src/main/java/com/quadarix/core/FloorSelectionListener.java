/*
 * A callback that receives the newly selected floor when the floor selection changes.
 */
package com.quadarix.core;

interface FloorSelectionListener {
    void onFloorSelectionChanged(MPFloor floor);
}

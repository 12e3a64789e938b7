/*
 * Represents a node as a coordinate, a float altitude, an int id and a path optimisation flag.
 * These are stored once and read through getters.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

@Keep
public class MINode {
    // CHECKSTYLE:OFF
    MICoordinate position;
    float altitude;
    int nodeId;
    /**
     * allowPathOptimization is only stored here; this class does not act on it.
     */
    boolean allowPathOptimization;
    // CHECKSTYLE:ON

    public MINode(
            @androidx.annotation.NonNull MICoordinate position,
            float altitude,
            int nodeId,
            boolean allowPathOptimization) {
        this.position = position;
        this.altitude = altitude;
        this.nodeId = nodeId;
        this.allowPathOptimization = allowPathOptimization;
    }

    public boolean getAllowPathOptimization() {
        return allowPathOptimization;
    }

    public float getAltitude() {
        return altitude;
    }

    public int getNodeId() {
        return nodeId;
    }

    @androidx.annotation.NonNull
    public MICoordinate getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // Each MIEdge prints two of these, so this text appears twice inside every MIEdge string.
        return "MINode{" +
                "position=" + position +
                ",altitude=" + altitude +
                ",nodeId=" + nodeId +
                ",allowPathOptimization=" + allowPathOptimization +
                "}";
    }
}

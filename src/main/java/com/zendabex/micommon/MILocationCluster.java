/*
 * Gathers several objects into one cluster: a list of integer ids for the members, an MIRect for
 * the cluster and an MICoordinate, all set by the constructor and read through getters.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class MILocationCluster {
    // CHECKSTYLE:OFF
    ArrayList<Integer> clusteredObjects;
    /**
     * clusterRect and coordinate are independent fields; the class neither derives one from the
     * other nor checks that they agree.
     */
    MIRect clusterRect;
    MICoordinate coordinate;
    // CHECKSTYLE:ON

    public MILocationCluster(
            @androidx.annotation.NonNull ArrayList<Integer> clusteredObjects,
            @androidx.annotation.NonNull MIRect clusterRect,
            @androidx.annotation.NonNull MICoordinate coordinate) {
        // The id list is kept by reference, so changes to the caller's list show up in
        // getClusteredObjects.
        this.clusteredObjects = clusteredObjects;
        this.clusterRect = clusterRect;
        this.coordinate = coordinate;
    }

    @androidx.annotation.NonNull
    public MIRect getClusterRect() {
        return clusterRect;
    }

    @androidx.annotation.NonNull
    public ArrayList<Integer> getClusteredObjects() {
        return clusteredObjects;
    }

    @androidx.annotation.NonNull
    public MICoordinate getCoordinate() {
        return coordinate;
    }

    @Override
    public String toString() {
        return "MILocationCluster{" +
                "clusteredObjects=" + clusteredObjects +
                ",clusterRect=" + clusterRect +
                ",coordinate=" + coordinate +
                "}";
    }
}

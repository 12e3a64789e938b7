/*
 * Holds the display values for one location: a location tag, a marker point and a marker image
 * rectangle, a clustering id, a display rank, a target alpha and a coordinate. The class only
 * stores these seven values and returns them. It does no layout, ranking or clamping of its own.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

@Keep
public class MILocationDisplayMetadata {
    // CHECKSTYLE:OFF
    int locationTag;
    MIPoint markerPoint;
    String clusteringId;
    /**
     * displayRank is a plain int; this class applies no ordering or range rule to it.
     */
    int displayRank;
    MIRect markerImageRect;
    /**
     * targetAlpha is stored as given; nothing here limits it to the range 0 to 1.
     */
    float targetAlpha;
    MICoordinate coordinate;
    // CHECKSTYLE:ON

    public MILocationDisplayMetadata(
            int locationTag,
            @androidx.annotation.NonNull MIPoint markerPoint,
            @androidx.annotation.NonNull String clusteringId,
            int displayRank,
            @androidx.annotation.NonNull MIRect markerImageRect,
            float targetAlpha,
            @androidx.annotation.NonNull MICoordinate coordinate) {
        this.locationTag = locationTag;
        this.markerPoint = markerPoint;
        this.clusteringId = clusteringId;
        this.displayRank = displayRank;
        this.markerImageRect = markerImageRect;
        this.targetAlpha = targetAlpha;
        this.coordinate = coordinate;
    }

    @androidx.annotation.NonNull
    public String getClusteringId() {
        return clusteringId;
    }

    @androidx.annotation.NonNull
    public MICoordinate getCoordinate() {
        return coordinate;
    }

    public int getDisplayRank() {
        return displayRank;
    }

    public int getLocationTag() {
        return locationTag;
    }

    @androidx.annotation.NonNull
    public MIRect getMarkerImageRect() {
        return markerImageRect;
    }

    @androidx.annotation.NonNull
    public MIPoint getMarkerPoint() {
        return markerPoint;
    }

    public float getTargetAlpha() {
        return targetAlpha;
    }

    @Override
    public String toString() {
        // String fields print without quotes, so clusteringId=abc appears bare between the commas.
        return "MILocationDisplayMetadata{" +
                "locationTag=" + locationTag +
                ",markerPoint=" + markerPoint +
                ",clusteringId=" + clusteringId +
                ",displayRank=" + displayRank +
                ",markerImageRect=" + markerImageRect +
                ",targetAlpha=" + targetAlpha +
                ",coordinate=" + coordinate +
                "}";
    }
}

/*
 * Pairs two MICoordinate corners, northeast and southwest, into one bounds value. The constructor
 * stores both references and the getters return them unchanged, with no setters.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

@Keep
public class MICoordinateBounds {
    // CHECKSTYLE:OFF
    MICoordinate northeast;
    MICoordinate southwest;
    // CHECKSTYLE:ON

    public MICoordinateBounds(
            @androidx.annotation.NonNull MICoordinate northeast,
            @androidx.annotation.NonNull MICoordinate southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    @androidx.annotation.NonNull
    public MICoordinate getNortheast() {
        return northeast;
    }

    @androidx.annotation.NonNull
    public MICoordinate getSouthwest() {
        return southwest;
    }

    @Override
    public String toString() {
        // Prints as MICoordinateBounds{northeast=...,southwest=...}, using each corner's own
        // toString.
        return "MICoordinateBounds{" +
                "northeast=" + northeast +
                ",southwest=" + southwest +
                "}";
    }
}

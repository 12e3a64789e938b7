/*
 * Describes a polygon as one MIPath outer ring plus a list of MIPath inner rings. The class stores
 * both and does not check that the rings are closed or nested.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class MIPolygon {
    // CHECKSTYLE:OFF
    MIPath outerRing;
    /**
     * innerRings may be empty; nothing here requires it to hold any entries.
     */
    ArrayList<MIPath> innerRings;
    // CHECKSTYLE:ON

    public MIPolygon(
            @androidx.annotation.NonNull MIPath outerRing,
            @androidx.annotation.NonNull ArrayList<MIPath>
                    innerRings) {
        this.outerRing = outerRing;
        this.innerRings = innerRings;
    }

    @androidx.annotation.NonNull
    public ArrayList<MIPath> getInnerRings() {
        return innerRings;
    }

    @androidx.annotation.NonNull
    public MIPath getOuterRing() {
        return outerRing;
    }

    @Override
    public String toString() {
        return "MIPolygon{" +
                "outerRing=" + outerRing +
                ",innerRings=" + innerRings +
                "}";
    }
}

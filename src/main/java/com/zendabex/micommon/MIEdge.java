/*
 * Holds one edge record: two MINode values, a highway type, an int distance, a context string and
 * an int wait time. All are set once by the constructor and read through getters. Nothing is
 * checked or converted, and the @NonNull marks are not enforced at run time.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

@Keep
public class MIEdge {
    // CHECKSTYLE:OFF
    MINode u;
    MINode v;
    MIHighwayType highwayType;
    /**
     * distance and waittime are plain ints stored as given; no unit conversion or range check is
     * applied here.
     */
    int distance;
    String context;
    int waittime;
    // CHECKSTYLE:ON

    public MIEdge(
            @androidx.annotation.NonNull MINode u,
            @androidx.annotation.NonNull MINode v,
            @androidx.annotation.NonNull MIHighwayType
                    highwayType,
            int distance,
            @androidx.annotation.NonNull String context,
            int waittime) {
        this.u = u;
        this.v = v;
        this.highwayType = highwayType;
        this.distance = distance;
        this.context = context;
        this.waittime = waittime;
    }

    @androidx.annotation.NonNull
    public String getContext() {
        return context;
    }

    public int getDistance() {
        return distance;
    }

    @androidx.annotation.NonNull
    public MIHighwayType getHighwayType() {
        return highwayType;
    }

    @androidx.annotation.NonNull
    public MINode getU() {
        return u;
    }

    @androidx.annotation.NonNull
    public MINode getV() {
        return v;
    }

    public int getWaittime() {
        return waittime;
    }

    @Override
    public String toString() {
        // Calls toString on each MINode and on the highway type, so the output grows with those
        // nested values.
        return "MIEdge{" +
                "u=" + u +
                ",v=" + v +
                ",highwayType=" + highwayType +
                ",distance=" + distance +
                ",context=" + context +
                ",waittime=" + waittime +
                "}";
    }
}

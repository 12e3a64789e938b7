package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A route: its legs, a summary, and the way types it was asked to avoid. */
public class MPRoute {
    @SerializedName("legs") private List<MPRouteLeg> legs;
    @SerializedName("summary") private String summary;
    private transient String[] avoidedRoutes = new String[0];

    public MPRoute() {
    }

    /** A route of the given legs, made from two routes worked out separately (their summaries joined). */
    public MPRoute(List<MPRouteLeg> legs, @Nullable MPRoute first, @Nullable MPRoute second) {
        this.legs = legs;
        StringBuilder s = new StringBuilder();
        for (MPRoute r : new MPRoute[]{first, second}) {
            if (r != null && r.summary != null && !r.summary.isEmpty()) {
                if (s.length() > 0) {
                    s.append(", ");
                }
                s.append(r.summary);
            }
        }
        this.summary = s.toString();
    }

    public List<MPRouteLeg> getLegs() {
        if (legs == null) {
            legs = new ArrayList<>();
        }
        return legs;
    }

    public String getSummary() {
        return summary;
    }

    /** Metres, over all legs. */
    public float getDistance() {
        float d = 0;
        for (MPRouteLeg leg : getLegs()) {
            d += leg.getDistance();
        }
        return d;
    }

    /** Seconds, over all legs. */
    public float getDuration() {
        float d = 0;
        for (MPRouteLeg leg : getLegs()) {
            d += leg.getDuration();
        }
        return d;
    }

    public String[] getAvoidedRoutes() {
        return avoidedRoutes;
    }

    public void setAvoidedRoutes(String[] avoidedRoutes) {
        this.avoidedRoutes = avoidedRoutes != null ? avoidedRoutes : new String[0];
    }
}

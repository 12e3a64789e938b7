/*
 * Bundles the criteria of a filter into one value object: id lists for groups, locations, types
 * and parents, a bounding box, a geometry, two altitude ranges, take and skip counts, a depth and
 * two ignore flags. The constructor takes all thirteen values at once and stores them without
 * checks or copies. Each getter returns the stored value itself, so changing a returned list
 * changes the filter. There are no setters, so the public API cannot replace a field after
 * construction.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class MIFilter {
    // CHECKSTYLE:OFF
    ArrayList<Integer> groups;
    ArrayList<Integer> locations;
    ArrayList<Integer> types;
    MICoordinateBounds bounds;
    MIGeometry geometry;
    ArrayList<Integer> parents;
    /**
     * take and skip are stored as given; this class does not reject negative or zero values.
     */
    int take;
    int skip;
    MIFloatRange altitude;
    MIFloatRange outdoorAltitude;
    /**
     * depth is a plain int with no range check.
     */
    int depth;
    boolean ignoreSearchableStatus;
    boolean ignoreActiveToFromStatus;
    // CHECKSTYLE:ON

    public MIFilter(
            @androidx.annotation.NonNull ArrayList<Integer> groups,
            @androidx.annotation.NonNull ArrayList<Integer> locations,
            @androidx.annotation.NonNull ArrayList<Integer> types,
            @androidx.annotation.NonNull MICoordinateBounds bounds,
            @androidx.annotation.NonNull MIGeometry geometry,
            @androidx.annotation.NonNull ArrayList<Integer> parents,
            int take,
            int skip,
            @androidx.annotation.NonNull MIFloatRange altitude,
            @androidx.annotation.NonNull MIFloatRange outdoorAltitude,
            int depth,
            boolean ignoreSearchableStatus,
            boolean ignoreActiveToFromStatus) {
        // The four id lists are kept as the very objects passed in, so later changes the caller
        // makes to them show through the getters.
        this.groups = groups;
        this.locations = locations;
        this.types = types;
        this.bounds = bounds;
        this.geometry = geometry;
        this.parents = parents;
        this.take = take;
        this.skip = skip;
        this.altitude = altitude;
        this.outdoorAltitude = outdoorAltitude;
        this.depth = depth;
        this.ignoreSearchableStatus = ignoreSearchableStatus;
        this.ignoreActiveToFromStatus = ignoreActiveToFromStatus;
    }

    @androidx.annotation.NonNull
    public MIFloatRange getAltitude() {
        return altitude;
    }

    @androidx.annotation.NonNull
    public MICoordinateBounds getBounds() {
        return bounds;
    }

    public int getDepth() {
        return depth;
    }

    @androidx.annotation.NonNull
    public MIGeometry getGeometry() {
        return geometry;
    }

    @androidx.annotation.NonNull
    public ArrayList<Integer> getGroups() {
        return groups;
    }

    public boolean getIgnoreActiveToFromStatus() {
        return ignoreActiveToFromStatus;
    }

    public boolean getIgnoreSearchableStatus() {
        return ignoreSearchableStatus;
    }

    @androidx.annotation.NonNull
    public ArrayList<Integer> getLocations() {
        return locations;
    }

    @androidx.annotation.NonNull
    public MIFloatRange getOutdoorAltitude() {
        return outdoorAltitude;
    }

    @androidx.annotation.NonNull
    public ArrayList<Integer> getParents() {
        return parents;
    }

    public int getSkip() {
        return skip;
    }

    public int getTake() {
        return take;
    }

    @androidx.annotation.NonNull
    public ArrayList<Integer> getTypes() {
        return types;
    }

    @Override
    public String toString() {
        // Lists print in ArrayList's own format, for example groups=[1, 2], and nested objects
        // print through their own toString.
        return "MIFilter{" +
                "groups=" + groups +
                ",locations=" + locations +
                ",types=" + types +
                ",bounds=" + bounds +
                ",geometry=" + geometry +
                ",parents=" + parents +
                ",take=" + take +
                ",skip=" + skip +
                ",altitude=" + altitude +
                ",outdoorAltitude=" + outdoorAltitude +
                ",depth=" + depth +
                ",ignoreSearchableStatus=" + ignoreSearchableStatus +
                ",ignoreActiveToFromStatus=" + ignoreActiveToFromStatus +
                "}";
    }
}

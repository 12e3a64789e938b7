package com.quadarix.livedata;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.quadarix.core.MPPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * A live value of a location (its position, occupancy, availability …): the location it is for,
 * its domain type, when it last changed (ms) and its values by key.
 */
public class LiveUpdate {
    @SerializedName("id") private String id;
    @SerializedName("domainType") private String domainType;
    @SerializedName("timestamp") private long lastModifiedTimestamp;
    @SerializedName("properties") private Map<String, Object> properties = new HashMap<>();

    public String getId() {
        return id;
    }

    public String getDomainType() {
        return domainType;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    @Nullable
    public Object getLiveValueForKey(String key) {
        return properties != null ? properties.get(key) : null;
    }

    /** For a position update: where the location is now (from its latitude, longitude and floor values). */
    @Nullable
    public PositionProperty getPositionProperty() {
        Object lat = getLiveValueForKey("latitude");
        Object lng = getLiveValueForKey("longitude");
        Object floor = getLiveValueForKey("floorIndex");
        if (!(lat instanceof Number) || !(lng instanceof Number)) {
            return null;
        }
        int f = floor instanceof Number ? ((Number) floor).intValue() : 0;
        return new PositionProperty(new MPPoint(((Number) lat).doubleValue(), ((Number) lng).doubleValue(), f), f);
    }

    /** A live position: the point and its floor. */
    public static class PositionProperty {
        private final MPPoint point;
        private final int floorIndex;

        PositionProperty(MPPoint point, int floorIndex) {
            this.point = point;
            this.floorIndex = floorIndex;
        }

        public MPPoint getPoint() {
            return point;
        }

        public int getFloorIndex() {
            return floorIndex;
        }
    }
}

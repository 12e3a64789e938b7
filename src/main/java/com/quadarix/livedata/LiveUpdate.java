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

    /** For an availability update: whether the location is available ("available" value). */
    @Nullable
    public AvailabilityProperty getAvailabilityProperty() {
        Object v = getLiveValueForKey("available");
        return v instanceof Boolean ? new AvailabilityProperty((Boolean) v) : null;
    }

    /** For an occupancy update: the head count ("nooccupants" value). */
    @Nullable
    public OccupancyProperty getOccupancyProperties() {
        Object v = getLiveValueForKey("nooccupants");
        return v instanceof Number ? new OccupancyProperty(((Number) v).intValue()) : null;
    }

    @Nullable
    public TemperatureProperty getTemperatureProperty() {
        Object v = getLiveValueForKey("temperature");
        return v instanceof Number ? new TemperatureProperty(((Number) v).doubleValue()) : null;
    }

    @Nullable
    public CO2Property getCO2Property() {
        Object v = getLiveValueForKey("ppm");
        return v instanceof Number ? new CO2Property(((Number) v).doubleValue()) : null;
    }

    @Nullable
    public HumidityProperty getHumidityProperty() {
        Object v = getLiveValueForKey("relativeHumidity");
        return v instanceof Number ? new HumidityProperty(((Number) v).doubleValue()) : null;
    }

    @Nullable
    public CountProperty getCountProperty() {
        Object v = getLiveValueForKey("count");
        return v instanceof Number ? new CountProperty(((Number) v).intValue()) : null;
    }

    /** A temperature in degrees Celsius. */
    public static class TemperatureProperty {
        private final double celsius;

        TemperatureProperty(double celsius) {
            this.celsius = celsius;
        }

        /** The value as the device's locale writes it, e.g. "21.5 °C". */
        public String getLocalizedString() {
            return String.format(java.util.Locale.getDefault(), "%.1f °C", celsius);
        }
    }

    /** A CO2 level in parts per million. */
    public static class CO2Property {
        private final double ppm;

        CO2Property(double ppm) {
            this.ppm = ppm;
        }

        public double getPPM() {
            return ppm;
        }
    }

    /** A relative humidity in percent. */
    public static class HumidityProperty {
        private final double relativeHumidity;

        HumidityProperty(double relativeHumidity) {
            this.relativeHumidity = relativeHumidity;
        }

        /** For example "45 %". */
        public String getRelativeHumidityString() {
            return String.format(java.util.Locale.getDefault(), "%.0f %%", relativeHumidity);
        }
    }

    /** A count of people or things. */
    public static class CountProperty {
        private final int count;

        CountProperty(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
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

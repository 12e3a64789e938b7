/*
 * Models one transit step of a route as Gson reads it from snake_case JSON keys, such as departure
 * and arrival stops and times, the headsign, the line and the stop count. The nested classes
 * mirror the nested JSON objects: a line holds its agencies and vehicle, a stop holds a coordinate
 * and a name, and a time holds text, a time zone and a value. None of these classes has setters or
 * constructors, so every value comes from deserialization, and any key missing from the JSON
 * leaves its field null.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The getters keep the JSON's snake_case spelling (getArrival_stop, getNum_stops), while the
 * fields themselves use camelCase.
 */
public class MPTransitDetails
{
    @SerializedName("arrival_stop")
    private StopInfo arrivalStop;
    @SerializedName("arrival_time")
    private TimeInfo arrivalTime;
    @SerializedName("departure_stop")
    private StopInfo departureStop;
    @SerializedName("departure_time")
    private TimeInfo departureTime;
    @SerializedName("headsign")
    private String headsign;
    @SerializedName("line")
    private LineInfo line;
    /**
     * Boxed, so a missing "num_stops" key gives null rather than 0; callers must check before
     * unboxing.
     */
    @SerializedName("num_stops")
    private Integer numStops;

    public StopInfo getArrival_stop()
    {
        return arrivalStop;
    }

    public TimeInfo getArrival_time()
    {
        return arrivalTime;
    }

    public StopInfo getDeparture_stop()
    {
        return departureStop;
    }

    public TimeInfo getDeparture_time()
    {
        return departureTime;
    }

    public String getHeadsign()
    {
        return headsign;
    }

    public LineInfo getLine()
    {
        return line;
    }

    public Integer getNum_stops()
    {
        return numStops;
    }

    /**
     * Describes one entry of a line's "agencies" array; any of its three strings may be null.
     */
    public static class AgencyInfo
    {
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("url")
        private String url;

        @Nullable
        public String getName()
        {
            return name;
        }

        @Nullable
        public String getPhone()
        {
            return phone;
        }

        @Nullable
        public String getUrl()
        {
            return url;
        }
    }

    /**
     * Every field is marked nullable, and getAgencies returns null rather than an empty list when
     * the key is absent.
     */
    public static class LineInfo
    {
        @SerializedName("name")
        @Nullable
        private String name;
        @SerializedName("short_name")
        @Nullable
        private String shortName;
        @SerializedName("color")
        @Nullable
        private String color;
        @SerializedName("agencies")
        @Nullable
        private List<AgencyInfo> agencies;
        @SerializedName("url")
        @Nullable
        private String url;
        @SerializedName("icon")
        @Nullable
        private String icon;
        @SerializedName("text_color")
        @Nullable
        private String textColor;
        @SerializedName("vehicle")
        @Nullable
        private VehicleInfo vehicle;

        @Nullable
        public List<AgencyInfo> getAgencies()
        {
            return agencies;
        }

        @Nullable
        public String getColor()
        {
            return color;
        }

        @Nullable
        public String getIcon()
        {
            return icon;
        }

        @Nullable
        public String getName()
        {
            return name;
        }

        @Nullable
        public String getShort_name()
        {
            return shortName;
        }

        @Nullable
        public String getText_color()
        {
            return textColor;
        }

        @Nullable
        public String getUrl()
        {
            return url;
        }

        @Nullable
        public VehicleInfo getVehicle()
        {
            return vehicle;
        }
    }

    /**
     * The location is a route coordinate and the stop name is plain text; either may be null if
     * the key is missing.
     */
    public static class StopInfo
    {
        @SerializedName("location")
        private MPRouteCoordinate location;
        @SerializedName("name")
        private String name;

        public MPRouteCoordinate getLocation()
        {
            return location;
        }

        public String getName()
        {
            return name;
        }
    }

    /**
     * Holds "text", "time_zone" and "value" exactly as received; no conversion is done, and value
     * is boxed so it can be null.
     */
    public static class TimeInfo
    {
        @SerializedName("text")
        private String text;
        @SerializedName("time_zone")
        private String timeZone;
        @SerializedName("value")
        private Integer value;

        public String getText()
        {
            return text;
        }

        public String getTime_zone()
        {
            return timeZone;
        }

        public Integer getValue()
        {
            return value;
        }
    }

    /**
     * The vehicle's "icon" and "local_icon" are separate keys with separate getters; neither is
     * derived from the other.
     */
    public static class VehicleInfo
    {
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("icon")
        private String icon;
        @SerializedName("local_icon")
        private String localIcon;

        public String getIcon()
        {
            return icon;
        }

        public String getLocal_icon()
        {
            return localIcon;
        }

        public String getName()
        {
            return name;
        }

        public String getType()
        {
            return type;
        }
    }
}

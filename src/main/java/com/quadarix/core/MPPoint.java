/*
 * Represents a GeoJSON-style point with an optional floor value and converts it to the other
 * coordinate types the program uses. The raw `coordinates` array is the single source of truth;
 * the lat/lng, MICoordinate and bounds views are built from it lazily and cached. Every setter and
 * init path calls resetCache so those views are rebuilt on the next read. It also computes
 * distance and compass bearing to another point, and the nested adapter writes the point as a
 * GeoJSON Feature.
 */
package com.quadarix.core;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.quadarix.core.models.MPLatLng;
import com.zendabex.micommon.MICoordinate;
import com.zendabex.micommon.MICoordinateBounds;

import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * This class represents a geographic MPPoint with a floor number
 */

public class MPPoint extends MPGeometry {
    /**
     * Exclusive upper bound used by equals: two points match only when GeoMath.haversineMeters
     * between them is below this value (1) and their floor indexes are equal.
     */
    public static final double EQUAL_POINT_MAX_DISTANCE = 1;

    /**
     * GeoJSON order: index 0 is longitude, index 1 latitude, and an optional index 2 holds the
     * floor; every getter and the serializer rely on this order.
     */
    @NonNull
    @SerializedName("coordinates")
    protected double[] coordinates;

    /**
     * The three cached views are null until first requested and are set back to null by
     * resetCache. getCoordinates returns the live array, so writes made through it do not clear
     * them.
     */
    private MPLatLng cachedLatLng;
    private MICoordinate cachedCoordinate;
    private MICoordinateBounds cachedBounds;

    /**
     * Opaque caller object; the copy constructor carries it over by reference, and the GeoJSON
     * adapter does not write it.
     */
    private Object tag;

    /**
     * Leaves coordinates null; a coordinate setter must run before any getter or distance method.
     */
    public MPPoint() {
        type = "Point";
        iType = 0;
        cachedLatLng = null;
    }

    private void initLatLng( double lat, double lng )
    {
        coordinates = new double[]{ lng, lat };
        resetCache();
    }

    private void initLatLngFloor( double lat, double lng, double floorIndex )
    {
        coordinates = new double[]{ lng, lat, floorIndex };
        resetCache();
    }

    public MPPoint( double lat, double lng )
    {
        type = "Point";
        iType = 0;
        initLatLng(lat, lng);
    }

    @Override
    public void resetCache() {
        super.resetCache();
        cachedLatLng = null;
        cachedBounds = null;
        cachedCoordinate = null;
    }

    public MPPoint( double lat, double lng, double floorIndex )
    {
        type = "Point";
        iType = 0;
        initLatLngFloor(lat, lng, floorIndex);
    }

    /**
     * The array is stored as given, not copied, so setLat, setLng and setLatLng write into the
     * caller's array.
     */
    public MPPoint( @NonNull double[] coordinates )
    {
        type = "Point";
        iType = 0;
        this.coordinates = coordinates;
        resetCache();
    }

    /**
     * Rebuilds a fresh array instead of sharing gp's array. The floor passes through
     * getFloorIndex, so it is truncated: a floor of 2.7 becomes 2.0 in the copy.
     */
    public MPPoint( @NonNull MPPoint gp )
    {
        this.type = gp.getType();
        this.iType = gp.getIType();
        this.tag = gp.getTag();

        if( gp.getCoordinates().length > 2 ) {
            initLatLngFloor( gp.getLat(), gp.getLng(), gp.getFloorIndex() );
        } else {
            initLatLng( gp.getLat(), gp.getLng() );
        }
    }

    public MPPoint( @NonNull MPLatLng latLng )
    {
        type = "Point";
        iType = 0;
        initLatLng( latLng.getLat(), latLng.getLng() );
    }

    public MPPoint( @NonNull String lat, @NonNull String lng, @NonNull String floor)
    {
        type = "Point";
        iType = 0;
        initLatLngFloor( Double.parseDouble( lat ), Double.parseDouble( lng ), Double.parseDouble( floor ) );
    }

    /**
     * Expects "lat,lng" or "lat,lng,floor"; each part goes through Double.parseDouble, so a
     * non-numeric part throws NumberFormatException, and any parts after the third are ignored.
     */
    public MPPoint( @NonNull String strLatLng )
    {
        type = "Point";
        iType = 0;

        String[] elementArray = strLatLng.split(",");
        MPDebugLog.Assert( elementArray.length > 1, "elementArray not set" );

        if( elementArray.length > 2 ) {
            initLatLngFloor( Double.parseDouble( elementArray[0] ), Double.parseDouble( elementArray[1] ), Double.parseDouble( elementArray[2] ) );
        } else {
            initLatLng( Double.parseDouble( elementArray[0] ), Double.parseDouble( elementArray[1] ) );
        }
    }

    public MPPoint( @NonNull Location location )
    {
        type = "Point";
        iType = 0;
        initLatLng( location.getLatitude(), location.getLongitude() );
    }

    public static double getRad(double x) {
        return x * (Math.PI / 180);
    }

    /**
     * Initial great-circle bearing from this point to `point`, in degrees clockwise from north.
     * atan2 returns -180..180, and (b + 360) % 360 maps it to 0..360. Example: a target due west
     * on the equator gives atan2(-1, 0) = -90, which becomes 270.
     */
    public double angleBetween( @NonNull MPPoint point ) {
        double lat2 = getRad(point.getLat());
        double lon2 = point.getLng();
        double lat1 = getRad(coordinates[1]);
        double lon1 = coordinates[0];
        double dLon = getRad(lon2 - lon1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = brng * (180 / Math.PI);
        brng = (brng + 360) % 360;

        return brng;
    }

    /**
     * A stored floor that truncates to Integer.MAX_VALUE is written as floor 0. A point with no
     * floor at all is written as plain lat/lng.
     */
    public String getLocationString()
    {
        if( getFloorIndex() == Integer.MAX_VALUE ) {
            if( coordinates.length > 2 ) {
                return CommonUtils.formatLatLngWithInt( getLat(), getLng(), 0 );
            }
        }

        if( coordinates.length > 2 ) {
            return CommonUtils.formatLatLngWithInt( getLat(), getLng(), getFloorIndex() );
        } else {
            return CommonUtils.formatLatLng( getLat(), getLng() );
        }
    }


    public final MICoordinate getCoordinate()
    {
        if (cachedCoordinate == null) {
            cachedCoordinate = new MICoordinate(getLat(), getLng());
        }
        return cachedCoordinate;
    }

    /**
     * A zero-size box whose two corners are both this point, cached until resetCache.
     */
    public final MICoordinateBounds getBounds() {
        if (cachedBounds == null) {
            final double lat = coordinates[1];
            final double lng = coordinates[0];
            cachedBounds = new MICoordinateBounds(
                    new MICoordinate(lat, lng),
                    new MICoordinate(lat, lng)
            );
        }
        return cachedBounds;
    }


    /**
     * Gets the closest distance between a point and this point
     */
    public double distanceTo( @NonNull MPPoint other ) {
        // Haversine formula on a sphere with radius 6371000 m. Example: points one degree of
        // latitude apart give a = sin²(0.0087266) ≈ 7.615e-5, c ≈ 0.0174533, and a result of about
        // 111195 m.
        final double earthRadius = 6371000;
        double lat1 = coordinates[1];
        double lng1 = coordinates[0];
        double lat2 = other.getLat();
        double lng2 = other.getLng();

        double dLat = getRad(lat2 - lat1);
        double dLng = getRad(lng2 - lng1);

        double sinHalfLat = Math.sin(dLat * 0.5);
        double squareSinHalfLat = sinHalfLat * sinHalfLat;
        double sinHalfLatSquared = squareSinHalfLat;

        double sinHalfLng = Math.sin(dLng * 0.5);

        double a = sinHalfLatSquared + Math.cos(getRad(lat1)) * Math.cos(getRad(lat2)) *
                sinHalfLng * sinHalfLng;


        double c = 2 * Math.atan2( Math.sqrt(a), Math.sqrt(1 - a) );
        return earthRadius*c;
    }

    /**
     * This overload takes an MPPoint parameter. Two points without a floor both report
     * Integer.MAX_VALUE, so they compare equal on floor.
     */
    public boolean equals( @Nullable MPPoint other )
    {
        if(other == null) {
            return false;
        }

        double d = GeoMath.haversineMeters( getLatLng(), other.getLatLng() );
        int floorIndex1 = this.getFloorIndex();
        int floorIndex2 = other.getFloorIndex();

        return Double.compare(d, EQUAL_POINT_MAX_DISTANCE) < 0 && (floorIndex1 == floorIndex2);
    }

    public @NonNull double[] getCoordinates() { return coordinates; }
    public @NonNull String getCoordinatesAsString() {
        if( coordinates.length > 2 ) {
            return CommonUtils.formatLatLngWithInt( getLat(), getLng(), getFloorIndex() );
        } else {
            return CommonUtils.formatLatLng( getLat(), getLng() );
        }
    }

    /**
     * Truncates toward zero with the int cast (1.9 becomes 1). Integer.MAX_VALUE means the point
     * has no floor.
     */
    public int getFloorIndex()
    {
        return ( coordinates.length > 2 ) ? (int) coordinates[ 2 ] : Integer.MAX_VALUE;
    }

    public double getLat()
    {
        return coordinates[ 1 ];
    }

    public @NonNull MPLatLng getLatLng()
    {
        if( null == cachedLatLng ) {
            cachedLatLng = new MPLatLng( coordinates[1], coordinates[0] );
        }
        return cachedLatLng;
    }

    public double getLng()
    {
        return coordinates[ 0 ];
    }

    public @Nullable Object getTag() { return tag; }

    /**
     * Exact match on both values, with no tolerance. Double.compare treats 0.0 and -0.0 as
     * different.
     */
    @Override
    public boolean isInside( @NonNull MPLatLng point )
    {
        return ( 0 == Double.compare( coordinates[ 1 ], point.getLat() ) )
                && ( 0 == Double.compare( coordinates[ 0 ], point.getLng() ) );
    }

    public void setCoordinates(@NonNull double[] coordinates) {
        this.coordinates = coordinates;
        resetCache();
    }

    /**
     * A two-value array is first copied to length 3 (the copy pads with 0.0) and then gets the
     * floor. This replaces an array that was passed to the constructor, so later changes no longer
     * reach the caller's array.
     */
    public void setFloorIndex( double floorIndex )
    {
        if(coordinates.length == 2) {
            coordinates = Arrays.copyOf(this.coordinates, 3);
        }

        coordinates[ 2 ] = floorIndex;
        resetCache();
    }

    public void setLat( double latitude )
    {
        coordinates[ 1 ] = latitude;
        resetCache();
    }

    public void setLatLng( @NonNull MPLatLng newValue )
    {
        coordinates[ 1 ] = newValue.getLat();
        coordinates[ 0 ] = newValue.getLng();
        resetCache();
    }

    public void setLng( double longitude )
    {
        coordinates[ 0 ] = longitude;
        resetCache();
    }

    /**
     * Use this method for storing an arbitrary object in the MPPoint.
     */
    public void setTag( @Nullable Object obj )
    {
        tag = obj;
    }

    @Override
    public @NonNull String toString() {
        // Gives the coordinate string only in developer mode; otherwise it falls back to the
        // superclass text.
        if( MPDebugLog.isDeveloperMode() ) {
            return getCoordinatesAsString();
        }
        return super.toString();
    }

    /**
     * A class for serializing this geometry object according to the GeoJSON format
     */
    public static class GeoJSONFeatureAdapter implements JsonSerializer<MPPoint>
    {
        @Override
        public JsonElement serialize(MPPoint src, Type typeOfSrc, JsonSerializationContext context)
        {
            JsonObject feature = new JsonObject();
            feature.addProperty( "type", "Feature" );

            JsonObject geometry = new JsonObject();
            JsonObject properties = new JsonObject();

            geometry.addProperty("type", src.type);

            JsonArray geometryCoordinates = new JsonArray();

            // Copies every stored value, so a point with a floor becomes a three-element GeoJSON
            // position. The properties object is always empty.
            for (double point : src.coordinates) {
                geometryCoordinates.add(point);
            }

            geometry.add("coordinates", geometryCoordinates);
            feature.add("geometry", geometry);
            feature.add("properties", properties);
            return feature;
        }
    }
}

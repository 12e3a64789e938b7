/*
 * Point-of-interest search hit with coordinates, an origin id and a poi id. It can optionally also
 * load the full point of interest from the main database.
 */
package com.garvivan.mwcapp.beans;

import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;

import app.core.MainDatabaseHolder;
import app.core.PointOfInterestMapper;

public class PoiFTS extends FtsEntity {

    private double latitude;
    private double longitude;
    private double altitude;
    private String originId;
    private long poiId;
    private PointOfInterest pointOfInterest;

    /**
     * Short form: the coordinates stay 0.0, originId and pointOfInterest stay null, and poiId
     * stays 0.
     */
    public PoiFTS(String id, String screenName) {
        super(id, screenName, EntityType.POI);
    }

    public PoiFTS(String id, String screenName, double latitude, double longitude, double altitude, String originId, long poiId, boolean loadPointOfInterest) {
        super(id, screenName, EntityType.POI);
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.originId = originId;
        this.poiId = poiId;

        // The lookup runs in the constructor and uses the id string parsed as a long, not the
        // poiId argument. A non-numeric id makes Long.parseLong throw NumberFormatException.
        if (loadPointOfInterest) {
            this.pointOfInterest = PointOfInterestMapper.toPointOfInterest(MainDatabaseHolder.instance.getDatabase().poiDao().findById(Long.parseLong(id)), true);
        }
    }

    public double getAltitude() {
        return altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOriginId() {
        return originId;
    }

    public long getPoiId() {
        return poiId;
    }

    /**
     * Null unless the loading constructor ran with loadPointOfInterest true. There is no setter,
     * so it cannot be filled in later.
     */
    public PointOfInterest getPointOfInterest() {
        return pointOfInterest;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }
}

package net.norlanex.mwc.provideraccess.beans;

/**
 * A point of interest found by the omni search, with the position and stand id that open it on
 * the map.
 */
public class PoiFTS extends FtsEntity {

    private double latitude;
    private double longitude;
    private double altitude;
    private String originId;

    public PoiFTS(String id, String screenName, double latitude, double longitude, double altitude, String originId) {
        super(id, screenName, EntityType.POI);
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.originId = originId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getOriginId() {
        return originId;
    }
}

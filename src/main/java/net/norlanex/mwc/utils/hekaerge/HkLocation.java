package net.norlanex.mwc.utils.hekaerge;

/**
 * A place Hekaerge watches (a hall): its id, centre, floor and the radius in metres within which
 * the user counts as near it.
 */
public class HkLocation {

    private final String id;
    private final double latitude;
    private final double longitude;
    private final int floor;
    private final int radius;

    public HkLocation(String id, double latitude, double longitude, int floor, int radius) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.floor = floor;
        this.radius = radius;
    }

    public String getId() {
        return id;
    }

    double getLatitude() {
        return latitude;
    }

    double getLongitude() {
        return longitude;
    }

    int getRadius() {
        return radius;
    }
}

package net.norlanex.mwc.mapping.advancedmap.bean;

/**
 * A shortcut of the map drawer: a hall (code and name) and the position the map moves to.
 */
public class Shortcut {

    public String code;
    public String title;
    public Double latitude;
    public Double longitude;
    public Double altitude;

    public Shortcut(String code, String title, Double latitude, Double longitude, Double altitude) {
        this.code = code;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }
}

/*
 * Holds the data of one venue hall, with a no-argument constructor and a plain getter and setter
 * per field. There are no checks and no derived values, so any value set is returned unchanged.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A hall of the venue (sync entity "building"), with its position and recommendation flag.
 */
public class Building implements Serializable {

    /**
     * Kept at a fixed value: changing it makes objects serialized with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This field is boxed, so it can be null when no modification time was given, unlike the
     * primitive fields that default to zero or false.
     */
    private Long modifiedDate;
    private long id;
    private String name;
    private String code;
    /**
     * Coordinates are single-precision floats here, while Poi keeps its coordinates as boxed
     * Doubles.
     */
    private float latitude;
    private float longitude;
    private float altitude;
    private boolean recommActive;
    /**
     * The floor is an int here, while Poi holds its floor as a String.
     */
    private int floor;
    private String icon;
    private int radius;

    public Building() {
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public boolean isRecommActive() {
        return recommActive;
    }

    public void setRecommActive(boolean recommActive) {
        this.recommActive = recommActive;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}

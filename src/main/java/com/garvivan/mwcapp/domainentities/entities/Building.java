/*
 * Holds one venue building as a mutable bean with a no-argument constructor and a getter and
 * setter per field, so a mapper can create it empty and fill it field by field. It has no logic of
 * its own, and being Serializable it can travel whole in serialized form.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

/**
 * A building (hall) of the venue, as BuildingMapper copies it from its row: name and code, where it
 * stands, its floor and icon.
 */
public class Building implements Serializable {
    /**
     * Fixed so serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so it reads 0 until set.
     */
    private long id;
    private String name;
    private String code;
    /**
     * Latitude, longitude and altitude are boxed, so a building without coordinates keeps null
     * rather than 0.
     */
    private Double latitude;
    private Double longitude;
    private Double altitude;
    /**
     * Boxed Double like the coordinates, so it can be null or non-whole.
     */
    private Double floor;
    private String icon;
    private String iconUrl;
    /**
     * Primitive, so it is 0 until a mapper sets it.
     */
    private long bonaEventId;

    public Building() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public Double getFloor() {
        return floor;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public void setFloor(Double floor) {
        this.floor = floor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }
}

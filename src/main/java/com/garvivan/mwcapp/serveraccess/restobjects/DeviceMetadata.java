/*
 * Serializable description of a device and app: version, event id, device id and type, IP and
 * operating system. Five fields are Strings that start null, and bonaEventId is a primitive long
 * that starts at 0. BonaRequest holds one of these.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.io.Serializable;

public class DeviceMetadata implements Serializable {
    private String appVersion;
    /**
     * Primitive, so it cannot be null and is 0 when never set.
     */
    private long bonaEventId;
    private String deviceId;
    private String deviceType;
    private String ip;
    private String operatingSystem;

    /**
     * Empty no-arg constructor; every value is filled through the setters.
     */
    public DeviceMetadata() {

    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getIp() {
        return ip;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

}

/*
 * Describes the sending device: an event id, device id, app version, device type, operating system
 * and IP address, as a Serializable value. It has only a no-argument constructor and setters, so
 * each field has to be set after creation. A field left unset stays null, or 0 for bonaEventId.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * Device description sent with Bona requests.
 */
public class DeviceMetadata implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive long, so 0 cannot be told apart from an unset id.
     */
    private long bonaEventId;
    private String deviceId;
    private String appVersion;
    private String deviceType;
    private String operatingSystem;
    /**
     * A plain String; nothing here checks its format, so IPv4 and IPv6 text both fit.
     */
    private String ip;

    public DeviceMetadata() {
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}

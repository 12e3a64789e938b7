/*
 * Badge record with a badge id, a device id and an encrypted string, each a nullable String filled
 * through setters.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities;

public class RestBadge {
    private String badgeId;
    private String deviceId;
    /**
     * Stored and returned exactly as given; nothing in this class encrypts or decrypts it.
     */
    private String encrypted;

    public RestBadge() {
    }

    public String getBadgeId() {
        return badgeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }
}

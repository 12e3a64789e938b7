/*
 * Holds three string values, a device id, a badge id and an encrypted value, each stored by a
 * plain setter and returned by a getter with no checks.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class Badge {

    private String deviceId;

    private String badgeId;

    private String encrypted;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }
}

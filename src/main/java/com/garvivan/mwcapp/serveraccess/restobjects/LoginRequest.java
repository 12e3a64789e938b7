package com.garvivan.mwcapp.serveraccess.restobjects;

/**
 * Body of the middleware login calls (android/{bonaEventId}/login and syncLogin): the login type
 * (UP for user and password, or a social provider), its credentials and the device metadata.
 */
public class LoginRequest {
    private String type;
    private String username;
    private String password;
    private String socialId;
    private String socialToken;
    private DeviceMetadata deviceMetadata;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getSocialToken() {
        return socialToken;
    }

    public void setSocialToken(String socialToken) {
        this.socialToken = socialToken;
    }

    public DeviceMetadata getDeviceMetadata() {
        return deviceMetadata;
    }

    public void setDeviceMetadata(DeviceMetadata deviceMetadata) {
        this.deviceMetadata = deviceMetadata;
    }
}

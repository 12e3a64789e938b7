package com.garvivan.mwcapp.serveraccess.restobjects;

import com.google.gson.annotations.SerializedName;

/**
 * The tokens a middleware login or refresh answers with (OAuth names): the access token, the refresh token and
 * the access token's lifetime in seconds.
 */
public class AuthResponse {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private int expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}

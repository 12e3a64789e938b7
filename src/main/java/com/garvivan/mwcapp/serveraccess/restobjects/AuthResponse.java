package com.garvivan.mwcapp.serveraccess.restobjects;

/**
 * The tokens a middleware login or refresh answers with: the access token, the refresh token and
 * the access token's lifetime in seconds.
 */
public class AuthResponse {
    private String accessToken;
    private String refreshToken;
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

/*
 * Result of an access-token request, holding a token string, an expiry, a success flag and an
 * error code. The int and boolean fields start at 0 and false.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class LinkedInAccessTokenResponse {

    private String accessToken;
    /**
     * Stays 0 when never set, so 0 alone doesn't tell an unset code from a returned 0.
     */
    private int errorCode;
    private int expiresIn;
    private boolean success;

    public String getAccessToken() {
        return accessToken;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}

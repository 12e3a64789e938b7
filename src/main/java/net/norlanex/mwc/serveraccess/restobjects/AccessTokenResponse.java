/*
 * Holds the token answer of an OAuth login: access and refresh tokens, their type, lifetime and
 * scope, plus a success flag and an error code. It has only a no-argument constructor and setters,
 * so it is filled field by field after creation. A field that is never set keeps Java's default of
 * null, 0 or false.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * OAuth token answer of /authserver/oauth/token (snake_case on the wire); success and errorCode are set by ServerAccess.
 */
public class AccessTokenResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accessToken;
    private String refreshToken;
    private String tokenType;
    /**
     * A long count as received; nothing here turns it into an expiry time.
     */
    private long expiresIn;
    private String scope;
    private boolean success;
    /**
     * Stays 0 unless set, so 0 cannot be told apart from an unset code.
     */
    private int errorCode;

    /**
     * Empty constructor so the object can be created first and its fields filled in afterwards.
     */
    public AccessTokenResponse() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}

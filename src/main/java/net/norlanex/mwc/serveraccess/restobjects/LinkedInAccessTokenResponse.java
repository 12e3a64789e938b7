/*
 * Pairs a LinkedIn access token and its expiresIn value with a success flag and an error code in
 * one serializable bean.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * LinkedIn OAuth token answer; success and errorCode are set by ServerAccess.
 */
public class LinkedInAccessTokenResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accessToken;
    private int expiresIn;
    /**
     * Starts false, so a freshly built object reads as failed until setSuccess(true) is called.
     */
    private boolean success;
    /**
     * Starts at 0 and no code here ties it to success, so a value of 0 alone does not mean the
     * call worked.
     */
    private int errorCode;

    public LinkedInAccessTokenResponse() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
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

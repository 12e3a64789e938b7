/*
 * Result of a user-details request, holding an email address, the identifier sub, a success flag
 * and an error code; errorCode starts at 0 and success at false.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class LinkedInUserDetailsResponse {

    private String emailAddress;
    private int errorCode;
    private String sub;
    private boolean success;

    public String getEmailAddress() {
        return emailAddress;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSub() {
        return sub;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Writes the field sub, which is read back through getSub; there is no setSub.
     */
    public void setId(String sub) {
        this.sub = sub;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}

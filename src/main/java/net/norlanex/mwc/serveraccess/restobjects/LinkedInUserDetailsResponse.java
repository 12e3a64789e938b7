/*
 * Holds a LinkedIn member's id, first and last name and email address, together with a success
 * flag and an error code, in a serializable bean filled through setters.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * LinkedIn member details; success and errorCode are set by ServerAccess.
 */
public class LinkedInUserDetailsResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String firstName;
    private String lastName;
    private String emailAddress;
    /**
     * Defaults to false, so until setSuccess(true) runs the object reads as a failure even when
     * the name and email fields are already filled.
     */
    private boolean success;
    /**
     * Defaults to 0, and nothing here links it to success, so read isSuccess first.
     */
    private int errorCode;

    public LinkedInUserDetailsResponse() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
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

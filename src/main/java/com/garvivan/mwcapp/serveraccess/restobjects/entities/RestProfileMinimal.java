/*
 * Carries a profile's short fields as a plain mutable bean with a getter and setter per field and
 * no logic. It is filled by deserialization or by the setters and read back as stored, and it is
 * Serializable so it can pass whole in serialized form.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities;

import java.io.Serializable;

/**
 * The short form of an attendee's profile that the networking calls carry (meeting participants, contacts,
 * followers, search results); RestProfile extends it with the full details.
 */
public class RestProfileMinimal implements Serializable {
    /**
     * Numeric id, primitive so it reads 0 until set. It is separate from the string userId below.
     */
    private long id;
    /**
     * Kept as a string and held apart from the numeric id, so it must not be compared with id.
     */
    private String userId;
    /**
     * Primitive like id, so it reads 0 until set.
     */
    private long accountId;
    private String login;
    private String firstName;
    private String lastName;
    /**
     * A second surname held apart from lastName, null until set.
     */
    private String lastName2;
    private String jobTitle;
    private String companyName;
    /**
     * A link to the photo rather than the image itself, null until set.
     */
    private String photoUrl;
    private String gender;
    private String idLinkedIn;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean networkingEnabled;

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getLogin() {
        return login;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastName2() {
        return lastName2;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getIdLinkedIn() {
        return idLinkedIn;
    }

    public boolean isNetworkingEnabled() {
        return networkingEnabled;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastName2(String lastName2) {
        this.lastName2 = lastName2;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdLinkedIn(String idLinkedIn) {
        this.idLinkedIn = idLinkedIn;
    }

    public void setNetworkingEnabled(boolean networkingEnabled) {
        this.networkingEnabled = networkingEnabled;
    }
}

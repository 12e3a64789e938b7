package com.garvivan.mwcapp.serveraccess.restobjects.entities;

import java.io.Serializable;

/**
 * The few fields of a profile that lists, meetings and messages show: who it is (userId), the
 * name parts, job title, company and photo. RestProfile adds the full details.
 */
public class RestProfileMinimal implements Serializable {
    private String userId;
    private String firstName;
    private String lastName;
    private String lastName2;
    private String jobTitle;
    private String companyName;
    private String photoUrl;

    public RestProfileMinimal() {
    }

    public String getUserId() {
        return userId;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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
}

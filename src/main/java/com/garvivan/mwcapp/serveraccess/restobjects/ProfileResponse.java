/*
 * Holds one profile as a flat set of fields, each read and written through a getter and setter
 * that do nothing else: no checks, defaults or copies. Primitive ids, counters and flags read 0 or
 * false until set, while countryId, countyId, exhibitorId and the investor flag are wrappers that
 * stay null until set, so callers must test them before unboxing. Each list or set field keeps the
 * very reference passed to its setter, so later changes to that collection show through the
 * getter. Two accessor pairs use names other than their field: sessionIds for sessions and
 * investor for isInvestor.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import com.garvivan.mwcapp.beans.AttendanceBadgeEntity;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileSkill;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSubEntityInt;

import java.util.List;
import java.util.Set;

/**
 * Has no constructor, so an instance starts with every field at its Java default and is filled in
 * by calling setters one at a time.
 */
public class ProfileResponse {
    /**
     * Separate from id below; both read 0 until set, and nothing here ties one to the other.
     */
    private long accountId;
    private String address;
    /**
     * Same element type as the attendingDays list in SaveMyAttendeeRequest, so a list read here
     * can be handed to that request's setter as it is.
     */
    private List<RestSubEntityInt> attendingDays;
    private String biography;
    private String companyName;
    private String companyWebsite;
    /**
     * Plain strings, kept apart from detailedContacts below, which holds RestProfile objects; no
     * code here keeps the two lists the same length or order.
     */
    private List<String> contacts;
    /**
     * Wrapper types, so null means "not set" here, unlike the primitive accountId, where an unset
     * value cannot be told apart from 0.
     */
    private Long countryId;
    private Long countyId;
    private List<RestProfile> detailedContacts;
    private String emailAddress;
    private String firstName;
    private String gender;
    private long id;
    private String idLinkedIn;
    /**
     * Same element type as the interests list in SaveMyAttendeeRequest, so the list can go back to
     * the server in that request unchanged.
     */
    private List<RestProfileInterest> interests;
    private String jobFunction;
    private String jobTitle;
    private String lastName;
    /**
     * Stored apart from lastName; no accessor joins the two or falls back from one to the other.
     */
    private String lastName2;
    private String login;
    private String phone;
    private String photoUrl;
    private String postCode;
    private String profileUrl;
    private List<RestProfileSkill> skills;
    private String title;
    private String tokenLinkedIn;
    private String town;
    private String twitter;
    private String userId;
    private String tokenSendbird;
    /**
     * Counters with no link enforced between them: nothing here keeps followersNotRead at or below
     * followers, and all three read 0 until set.
     */
    private long followers;
    private long followersNotRead;
    private long meetingsNotRead;
    /**
     * Reached only through getSessionIds and setSessionIds. Because it is a Set, an id added twice
     * counts once, so adding 7 and 7 leaves one entry.
     */
    private Set<Long> sessions;
    private boolean networkingEnabled;
    private Long exhibitorId;
    private RestAuthorities authorities;
    /**
     * Three states: null when never set, then true or false; read through getInvestor and
     * setInvestor, not an isIsInvestor pair.
     */
    private Boolean isInvestor;
    private List<AttendanceBadgeEntity> flagAttendances;
    private List<String> blocked;

    public long getAccountId() {
        return accountId;
    }

    public String getAddress() {
        return address;
    }

    public List<RestSubEntityInt> getAttendingDays() {
        return attendingDays;
    }

    public RestAuthorities getAuthorities() {
        return authorities;
    }

    public String getBiography() {
        return biography;
    }

    public List<String> getBlocked() {
        return blocked;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public Long getCountryId() {
        return countryId;
    }

    public Long getCountyId() {
        return countyId;
    }

    public List<RestProfile> getDetailedContacts() {
        return detailedContacts;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Long getExhibitorId() {
        return exhibitorId;
    }

    public String getFirstName() {
        return firstName;
    }

    public List<AttendanceBadgeEntity> getFlagAttendances() {
        return flagAttendances;
    }

    public long getFollowers() {
        return followers;
    }

    public long getFollowersNotRead() {
        return followersNotRead;
    }

    public String getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getIdLinkedIn() {
        return idLinkedIn;
    }

    public List<RestProfileInterest> getInterests() {
        return interests;
    }

    /**
     * Returns the wrapper as stored, so assigning it to a boolean while it is still null throws
     * NullPointerException.
     */
    public Boolean getInvestor() {
        return isInvestor;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastName2() {
        return lastName2;
    }

    public String getLogin() {
        return login;
    }

    public long getMeetingsNotRead() {
        return meetingsNotRead;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    /**
     * Returns the sessions field itself, not a copy, so edits through this Set change the
     * response.
     */
    public Set<Long> getSessionIds() {
        return sessions;
    }

    public List<RestProfileSkill> getSkills() {
        return skills;
    }

    public String getTitle() {
        return title;
    }

    public String getTokenLinkedIn() {
        return tokenLinkedIn;
    }

    public String getTokenSendbird() {
        return tokenSendbird;
    }

    public String getTown() {
        return town;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Reads false until setNetworkingEnabled is called, as the field is a primitive.
     */
    public boolean isNetworkingEnabled() {
        return networkingEnabled;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttendingDays(List<RestSubEntityInt> attendingDays) {
        this.attendingDays = attendingDays;
    }

    public void setAuthorities(RestAuthorities authorities) {
        this.authorities = authorities;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setBlocked(List<String> blocked) {
        this.blocked = blocked;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public void setCountyId(Long countyId) {
        this.countyId = countyId;
    }

    public void setDetailedContacts(List<RestProfile> detailedContacts) {
        this.detailedContacts = detailedContacts;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setExhibitorId(Long exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFlagAttendances(List<AttendanceBadgeEntity> flagAttendances) {
        this.flagAttendances = flagAttendances;
    }

    public void setFollowers(long followers) {
        this.followers = followers;
    }

    public void setFollowersNotRead(long followersNotRead) {
        this.followersNotRead = followersNotRead;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdLinkedIn(String idLinkedIn) {
        this.idLinkedIn = idLinkedIn;
    }

    public void setInterests(List<RestProfileInterest> interests) {
        this.interests = interests;
    }

    /**
     * Assigns without "this." because the parameter name, investor, differs from the field name.
     */
    public void setInvestor(Boolean investor) {
        isInvestor = investor;
    }

    public void setJobFunction(String jobFunction) {
        this.jobFunction = jobFunction;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastName2(String lastName2) {
        this.lastName2 = lastName2;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setMeetingsNotRead(long meetingsNotRead) {
        this.meetingsNotRead = meetingsNotRead;
    }

    public void setNetworkingEnabled(boolean networkingEnabled) {
        this.networkingEnabled = networkingEnabled;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    /**
     * Stores the caller's Set itself; null is accepted and later returned by getSessionIds.
     */
    public void setSessionIds(Set<Long> sessionIds) {
        this.sessions = sessionIds;
    }

    public void setSkills(List<RestProfileSkill> skills) {
        this.skills = skills;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTokenLinkedIn(String tokenLinkedIn) {
        this.tokenLinkedIn = tokenLinkedIn;
    }

    public void setTokenSendbird(String tokenSendbird) {
        this.tokenSendbird = tokenSendbird;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

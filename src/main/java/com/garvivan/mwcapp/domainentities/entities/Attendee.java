/*
 * Holds one attendee's profile as a plain mutable object: identity and account keys, names,
 * contact and social handles, job details, registration and check-in state, and a few counters.
 * The long constructor fills every scalar field in one call. The no-argument constructor leaves
 * every field at its Java default so callers can fill them one at a time through setters. The
 * interest, skill and country links are never set by either constructor and stay null until their
 * setters run. Because the class is Serializable, every object reachable from its fields must be
 * serializable too, or writing it throws NotSerializableException.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Attendee entity/domain model.
 */
public class Attendee implements Serializable{

    /**
     * Kept fixed at 1 so that serialized copies still load after fields are added; the new fields
     * then read back as Java defaults. Changing the type of an existing field makes older copies
     * fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primary key of the attendee; it reads as 0 when the no-argument constructor is used and
     * setId is never called.
     */
    private long id;
    /**
     * A primitive long can never be null, so an unset account key reads as 0 rather than as a
     * missing value.
     */
    @NonNull
    private long accountId;
    /**
     * A text key held apart from the numeric id and accountId; nothing in this class relates the
     * three to each other.
     */
    private String userId;
    private String title;
    private String firstName;
    private String lastName;
    /**
     * Second surname, held apart from lastName; the class never joins the two, so any full-name
     * text has to be built by the caller.
     */
    private String lastName2;
    private String gender;
    private String photoUrl;
    private String biography;
    /**
     * Boxed so that an unknown country stays null instead of 0. It is not tied to the country
     * field: setCountry and setCountryId each change only their own field, so callers must keep
     * the two matching.
     */
    private Long countryId;
    /**
     * A String key, unlike the numeric countryId beside it.
     */
    private String countyId;
    private String town;
    private String login;
    private String password;
    private String phone;
    private String twitter;
    private String idLinkedIn;
    /**
     * Set only through the constructor or its setter; the class never checks that it belongs with
     * idLinkedIn.
     */
    private String tokenLinkedIn;
    private String idMobileConnect;
    private String tokenSendbird;
    private String jobTitle;
    private String jobFunction;
    private String companyName;
    private String companyWebsite;
    private String profileUrl;
    private String emailAddress;
    @NonNull
    private boolean networkingEnabled;
    private String confirmationCode;
    /**
     * Boxed, so null means no merchant key was given, as distinct from 0.
     */
    private Long merchantId;
    private boolean photoValidated;
    private String registrationStatus;
    @NonNull
    private long registrationDate;
    private String checkInArea;
    /**
     * Boxed, unlike registrationDate and createdDate, so null stays distinct from a time value of
     * 0.
     */
    private Long checkInDate;
    /**
     * Held as a single string, like seminars; this class never parses either of them.
     */
    private String visualProperties;
    private String seminars;

    private String idProcess;
    @NonNull
    private boolean idValid;
    private boolean digitalBadgeComplete;
    private long createdDate;
    /**
     * Setting this flag leaves every other field in place, so a flagged object still carries all
     * of its data.
     */
    private boolean markAsDeleted;
    private boolean fastTrack;
    /**
     * Boxed counters, as are followersNotRead and meetingsNotRead: null differs from 0, and
     * unboxing a null one into a long throws NullPointerException.
     */
    private Long followers;
    private Long followersNotRead;
    private Long meetingsNotRead;
    private boolean hasPremiumVisuals;
    /**
     * Not a constructor argument, so it stays null until setInterests runs. The setter stores the
     * given list itself and the getter hands back that same list, so any change to it shows
     * through this object.
     */
    private List<Interest> interests;
    /**
     * Handled like interests: filled only by its setter and stored by reference. Its elements must
     * be serializable for the whole attendee to serialize.
     */
    private List<RelProfileInterest> relProfileInterests;
    /**
     * Filled only by setRelProfileSkills and stored by reference, like relProfileInterests.
     */
    private List<RelProfileSkill> relProfileSkills;
    /**
     * The full country object, filled only by setCountry; it stays null even when countryId has
     * been set.
     */
    private Country country;


    /**
     * Copies each argument into the field of the same name in declaration order. The 47 parameters
     * include long runs of String and boolean values, so swapping two neighbours still compiles
     * and silently stores them in the wrong fields. It leaves interests, relProfileInterests,
     * relProfileSkills and country null.
     */
    public Attendee(long id, long accountId, String userId, String title, String firstName,
                    String lastName, String lastName2, String gender, String photoUrl,
                    String biography, Long countryId, String countyId, String town, String login,
                    String password, String phone, String twitter, String idLinkedIn,
                    String tokenLinkedIn, String idMobileConnect, String tokenSendbird,
                    String jobTitle, String jobFunction, String companyName,
                    String companyWebsite, String profileUrl, String emailAddress,
                    boolean networkingEnabled, String confirmationCode, Long merchantId,
                    boolean photoValidated, String registrationStatus,
                    long registrationDate, String checkInArea, Long checkInDate,
                    String visualProperties, String seminars, String idProcess,
                    boolean idValid, boolean digitalBadgeComplete,
                    long createdDate, boolean markAsDeleted, boolean fastTrack,
                    Long followers, Long followersNotRead, Long meetingsNotRead,
                    boolean hasPremiumVisuals) {
        this.id = id;
        this.accountId = accountId;
        this.userId = userId;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.lastName2 = lastName2;
        this.gender = gender;
        this.photoUrl = photoUrl;
        this.biography = biography;
        this.countryId = countryId;
        this.countyId = countyId;
        this.town = town;
        this.login = login;
        this.password = password;
        this.phone = phone;
        this.twitter = twitter;
        this.idLinkedIn = idLinkedIn;
        this.tokenLinkedIn = tokenLinkedIn;
        this.idMobileConnect = idMobileConnect;
        this.tokenSendbird = tokenSendbird;
        this.jobTitle = jobTitle;
        this.jobFunction = jobFunction;
        this.companyName = companyName;
        this.companyWebsite = companyWebsite;
        this.profileUrl = profileUrl;
        this.emailAddress = emailAddress;
        this.networkingEnabled = networkingEnabled;
        this.confirmationCode = confirmationCode;
        this.merchantId = merchantId;
        this.photoValidated = photoValidated;
        this.registrationStatus = registrationStatus;
        this.registrationDate = registrationDate;
        this.checkInArea = checkInArea;
        this.checkInDate = checkInDate;
        this.visualProperties = visualProperties;
        this.seminars = seminars;
        this.idProcess = idProcess;
        this.idValid = idValid;
        this.digitalBadgeComplete = digitalBadgeComplete;
        this.createdDate = createdDate;
        this.markAsDeleted = markAsDeleted;
        this.fastTrack = fastTrack;
        this.followers = followers;
        this.followersNotRead = followersNotRead;
        this.meetingsNotRead = meetingsNotRead;
        this.hasPremiumVisuals = hasPremiumVisuals;
    }

    /**
     * Leaves primitives at 0 or false and every object field null, for filling the fields one at a
     * time through setters.
     */
    public Attendee() {
    }

    public long getAccountId() {
        return accountId;
    }

    public String getBiography() {
        return biography;
    }

    public String getCheckInArea() {
        return checkInArea;
    }

    /**
     * Returns the boxed value, which may be null; assigning it straight to a long throws
     * NullPointerException in that case.
     */
    public Long getCheckInDate() {
        return checkInDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    /**
     * May return null even when getCountryId is non-null, since the two fields are set separately.
     */
    public Country getCountry(){ return country;}

    public Long getCountryId() {
        return countryId;
    }

    public String getCountyId() {
        return countyId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    /**
     * The boolean accessors here use the get prefix rather than is.
     */
    public boolean getDigitalBadgeComplete() {
        return digitalBadgeComplete;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean getFastTrack() {
        return fastTrack;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns the boxed count, which may be null; assigning it to a primitive long then throws
     * NullPointerException.
     */
    public Long getFollowers() {
        return followers;
    }

    public Long getFollowersNotRead() {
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

    public String getIdMobileConnect() {
        return idMobileConnect;
    }

    public String getIdProcess() {
        return idProcess;
    }

    public boolean getIdValid() {
        return idValid;
    }

    /**
     * Returns the stored list itself, not a copy, or null before setInterests has run.
     */
    public List<Interest> getInterests() {
        return interests;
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

    public boolean getMarkAsDeleted() {
        return markAsDeleted;
    }

    public Long getMeetingsNotRead() {
        return meetingsNotRead;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public boolean getNetworkingEnabled() {
        return networkingEnabled;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean getPhotoValidated() {
        return photoValidated;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public long getRegistrationDate() {
        return registrationDate;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    /**
     * Returns the stored list by reference, or null if its setter never ran.
     */
    public List<RelProfileInterest> getRelProfileInterests() {
        return relProfileInterests;
    }

    public List<RelProfileSkill> getRelProfileSkills() {
        return relProfileSkills;
    }

    public String getSeminars() {
        return seminars;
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

    public String getVisualProperties() {
        return visualProperties;
    }

    /**
     * Named without a get or is prefix, unlike the other boolean accessors, while its setter is
     * setHasPremiumVisuals.
     */
    public boolean hasPremiumVisuals() {
        return hasPremiumVisuals;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setCheckInArea(String checkInArea) {
        this.checkInArea = checkInArea;
    }

    public void setCheckInDate(Long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    /**
     * Replaces only the country object; countryId keeps whatever value it had before.
     */
    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Changes only the key; a country object set earlier is left as it was, even if it no longer
     * matches.
     */
    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDigitalBadgeComplete(boolean digitalBadgeComplete) {
        this.digitalBadgeComplete = digitalBadgeComplete;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFastTrack(boolean fastTrack) {
        this.fastTrack = fastTrack;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Accepts null, which later getFollowers calls return unchanged.
     */
    public void setFollowers(Long followers) {
        this.followers = followers;
    }

    public void setFollowersNotRead(Long followersNotRead) {
        this.followersNotRead = followersNotRead;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasPremiumVisuals(boolean hasPremiumVisuals) {
        this.hasPremiumVisuals = hasPremiumVisuals;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdLinkedIn(String idLinkedIn) {
        this.idLinkedIn = idLinkedIn;
    }

    public void setIdMobileConnect(String idMobileConnect) {
        this.idMobileConnect = idMobileConnect;
    }

    public void setIdProcess(String idProcess) {
        this.idProcess = idProcess;
    }

    public void setIdValid(boolean idValid) {
        this.idValid = idValid;
    }

    /**
     * Stores the reference without copying it; passing null clears the list.
     */
    public void setInterests(List<Interest> interests) {
        this.interests = interests;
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

    /**
     * Changes only this flag; no other field is cleared or reset.
     */
    public void setMarkAsDeleted(boolean markAsDeleted) {
        this.markAsDeleted = markAsDeleted;
    }

    public void setMeetingsNotRead(Long meetingsNotRead) {
        this.meetingsNotRead = meetingsNotRead;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setNetworkingEnabled(boolean networkingEnabled) {
        this.networkingEnabled = networkingEnabled;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPhotoValidated(boolean photoValidated) {
        this.photoValidated = photoValidated;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setRegistrationDate(long registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    /**
     * Stores the given list by reference, like setInterests.
     */
    public void setRelProfileInterests(List<RelProfileInterest> relProfileInterests) {
        this.relProfileInterests = relProfileInterests;
    }

    public void setRelProfileSkills(List<RelProfileSkill> relProfileSkills) {
        this.relProfileSkills = relProfileSkills;
    }

    public void setSeminars(String seminars) {
        this.seminars = seminars;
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

    public void setVisualProperties(String visualProperties) {
        this.visualProperties = visualProperties;
    }
}

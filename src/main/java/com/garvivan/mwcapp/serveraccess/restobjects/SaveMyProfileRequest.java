/*
 * Gathers the editable profile fields into one request that extends BonaRequest, with a plain
 * getter and setter for each field and no validation, trimming or defaults. Most fields match
 * ProfileResponse by name and type, so values read from a response can be copied across one by
 * one. The request adds idMobileConnect and sdgSelected, which ProfileResponse lacks, and it has
 * no lists, counters or authorities. Unset strings and the two Long ids stay null, while
 * accountId, id and the two flags fall back to 0 or false.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

/**
 * Inherits whatever BonaRequest holds, so SaveMyAttendeeRequest gets both this class's fields and
 * those of BonaRequest.
 */
public class SaveMyProfileRequest extends BonaRequest {
    private String address;
    private String companyName;
    /**
     * Wrappers, so leaving them unset sends null rather than 0; set them from ProfileResponse's
     * Long getters without unboxing.
     */
    private Long countryId;
    private Long countyId;
    private String emailAddress;
    private String firstName;
    private String gender;
    private String jobFunction;
    private String jobTitle;
    private String lastName;
    private String lastName2;
    private String phone;
    private String postCode;
    private String tokenLinkedIn;
    /**
     * Sits with tokenLinkedIn as an opaque string; this class never reads or changes either token.
     */
    private String tokenSendbird;
    private String twitter;
    private String title;
    /**
     * Primitives, so an unset account or profile id reads 0, which cannot be told apart from a
     * real id of 0.
     */
    private long accountId;
    private long id;
    /**
     * Has no matching field in ProfileResponse, so copying a response into this request leaves it
     * null unless it is set directly.
     */
    private String idMobileConnect;
    private String idLinkedIn;
    private String photoUrl;
    private String biography;
    /**
     * Reads false when not set, so a request built without calling setNetworkingEnabled always
     * carries false.
     */
    private boolean networkingEnabled;
    /**
     * Has no counterpart in ProfileResponse, so it reads false unless the caller sets it directly.
     */
    private boolean sdgSelected;
    private String profileUrl;
    private String userId;
    private String companyWebsite;
    private String login;
    private String town;

    public long getAccountId() {
        return accountId;
    }

    public String getAddress() {
        return address;
    }

    public String getBiography() {
        return biography;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public Long getCountryId() {
        return countryId;
    }

    public Long getCountyId() {
        return countyId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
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

    /**
     * Returns the stored string as given; null when setIdMobileConnect was never called.
     */
    public String getIdMobileConnect() {
        return idMobileConnect;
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

    public boolean isNetworkingEnabled() {
        return networkingEnabled;
    }

    /**
     * Reads false on a new request, because the flag is a primitive.
     */
    public boolean isSdgSelected() {
        return sdgSelected;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public void setCountyId(Long countyId) {
        this.countyId = countyId;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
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

    public void setIdMobileConnect(String idMobileConnect) {
        this.idMobileConnect = idMobileConnect;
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

    public void setSdgSelected(boolean sdgSelected) {
        this.sdgSelected = sdgSelected;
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

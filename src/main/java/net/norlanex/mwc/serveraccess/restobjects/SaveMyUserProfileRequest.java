/*
 * Collects a whole visitor profile into one request body: identity and contact text, company and
 * job data, LinkedIn id and token, visa fields, flags, and four lists of skills, attending days,
 * interests and roles. It is built empty and filled through setters. Its fields match those of
 * UserProfileResponse one for one except that it has no badges list, so a profile copied field by
 * field from that response into this request drops its badges.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.util.List;

import net.norlanex.mwc.entityobjects.Skills;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.entityobjects.VisitorSubEntityIntKey;
import net.norlanex.mwc.entityobjects.VisitorVisitorRole;

/**
 * Body of POST /profile: the whole profile of the signed-in user.
 */
public class SaveMyUserProfileRequest extends BonaRequest {

    /**
     * Primitive, like modifiedDate, id and createdDate, so an unset value reads 0 rather than null
     * and cannot be told apart from a real 0.
     */
    private long bonaEventId;
    private long modifiedDate;
    private long id;
    /**
     * Text fields start null, and their setters store whatever they get, including null or empty
     * strings, with no trimming or checks.
     */
    private String login;
    private String lastNames;
    private String firstNames;
    private String companyName;
    private String photoUrl;
    private String jobTitle;
    /**
     * Primitive boolean read through an is-getter, which JavaBeans naming accepts only for
     * primitive boolean; it reads false until set.
     */
    private boolean networkingEnabled;
    /**
     * idLinkedIn and tokenLinkedIn are part of this body, so a filled profile request carries the
     * LinkedIn token along with the other profile data.
     */
    private String idLinkedIn;
    private String biography;
    private String reasonForAttending;
    private String town;
    private String county;
    /**
     * Boxed Long, unlike the primitive id fields, so the country can be left null.
     */
    private Long countryId;
    private String website;
    private String twitter;
    private long createdDate;
    private String phone;
    private String photoValidationStatus;
    private String regStatus;
    /**
     * Boxed so a profile without a check-in value keeps null here instead of 0.
     */
    private Long checkInDate;
    private String tokenLinkedIn;
    private Long merchantId;
    private String localizador;
    private Long visitorGroupId;
    private String jobFunction;
    private String free2;
    private String technicalSeminars;
    /**
     * fastTrack and visaValid are primitive booleans, so both read false on a new object and,
     * unlike the boxed Long fields, cannot be left unset.
     */
    private boolean fastTrack;
    private String visa;
    private String visaProcess;
    private boolean visaValid;
    /**
     * The four lists start null, not empty, so iterating the result of getSkills() or any other
     * list getter on a new object throws NullPointerException unless it is checked first.
     */
    private List<Skills> skills;
    private List<VisitorSubEntityIntKey> attendingDays;
    private List<VisitorInterest> interests;
    private List<VisitorVisitorRole> roles;

    public SaveMyUserProfileRequest() {
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLastNames() {
        return lastNames;
    }

    public void setLastNames(String lastNames) {
        this.lastNames = lastNames;
    }

    public String getFirstNames() {
        return firstNames;
    }

    public void setFirstNames(String firstNames) {
        this.firstNames = firstNames;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public boolean isNetworkingEnabled() {
        return networkingEnabled;
    }

    public void setNetworkingEnabled(boolean networkingEnabled) {
        this.networkingEnabled = networkingEnabled;
    }

    public String getIdLinkedIn() {
        return idLinkedIn;
    }

    public void setIdLinkedIn(String idLinkedIn) {
        this.idLinkedIn = idLinkedIn;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public String getReasonForAttending() {
        return reasonForAttending;
    }

    public void setReasonForAttending(String reasonForAttending) {
        this.reasonForAttending = reasonForAttending;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * May return null; assigning the result to a long local unboxes it and throws
     * NullPointerException on null.
     */
    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhotoValidationStatus() {
        return photoValidationStatus;
    }

    public void setPhotoValidationStatus(String photoValidationStatus) {
        this.photoValidationStatus = photoValidationStatus;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public void setRegStatus(String regStatus) {
        this.regStatus = regStatus;
    }

    /**
     * May return null, for the same reason as getCountryId.
     */
    public Long getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(Long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getTokenLinkedIn() {
        return tokenLinkedIn;
    }

    public void setTokenLinkedIn(String tokenLinkedIn) {
        this.tokenLinkedIn = tokenLinkedIn;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getLocalizador() {
        return localizador;
    }

    public void setLocalizador(String localizador) {
        this.localizador = localizador;
    }

    public Long getVisitorGroupId() {
        return visitorGroupId;
    }

    public void setVisitorGroupId(Long visitorGroupId) {
        this.visitorGroupId = visitorGroupId;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public void setJobFunction(String jobFunction) {
        this.jobFunction = jobFunction;
    }

    public String getFree2() {
        return free2;
    }

    public void setFree2(String free2) {
        this.free2 = free2;
    }

    public String getTechnicalSeminars() {
        return technicalSeminars;
    }

    public void setTechnicalSeminars(String technicalSeminars) {
        this.technicalSeminars = technicalSeminars;
    }

    public boolean isFastTrack() {
        return fastTrack;
    }

    public void setFastTrack(boolean fastTrack) {
        this.fastTrack = fastTrack;
    }

    public String getVisa() {
        return visa;
    }

    public void setVisa(String visa) {
        this.visa = visa;
    }

    public String getVisaProcess() {
        return visaProcess;
    }

    public void setVisaProcess(String visaProcess) {
        this.visaProcess = visaProcess;
    }

    public boolean isVisaValid() {
        return visaValid;
    }

    public void setVisaValid(boolean visaValid) {
        this.visaValid = visaValid;
    }

    public List<Skills> getSkills() {
        return skills;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes made to that list afterwards show
     * through getSkills().
     */
    public void setSkills(List<Skills> skills) {
        this.skills = skills;
    }

    public List<VisitorSubEntityIntKey> getAttendingDays() {
        return attendingDays;
    }

    /**
     * Shares the attending-days list with the caller, as setSkills does.
     */
    public void setAttendingDays(List<VisitorSubEntityIntKey> attendingDays) {
        this.attendingDays = attendingDays;
    }

    public List<VisitorInterest> getInterests() {
        return interests;
    }

    /**
     * Shares the caller's interests list in the same way.
     */
    public void setInterests(List<VisitorInterest> interests) {
        this.interests = interests;
    }

    public List<VisitorVisitorRole> getRoles() {
        return roles;
    }

    /**
     * Shares the caller's roles list in the same way.
     */
    public void setRoles(List<VisitorVisitorRole> roles) {
        this.roles = roles;
    }
}

/*
 * Holds one speaker's profile as a serializable data object: names, company and job, contact and
 * postal address strings, game and sharing fields, an event id, and links to sessions, interests
 * and a country. A speaker is filled either all at once through the full constructor or field by
 * field through setters after the no-argument constructor. The constructor leaves the four
 * relation fields null, so they only get values through their own setters. Some getter and setter
 * pairs are aliases over one field, so a write through either name is read back through both. As a
 * Recommendable it always reports type 0.
 */
package com.garvivan.mwcapp.domainentities.entities;

import com.garvivan.mwcapp.features.eventstream.model.Recommendable;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the list and Country fields below, so each object stored in them
 * has to be serializable as well or writing a speaker fails with NotSerializableException.
 */
public class Speaker implements Serializable, Recommendable {

    /**
     * Declared explicitly, so the serialization version stays 1 when fields change instead of
     * being computed from the class shape; fields missing from an older stream then read back as
     * defaults.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive, so it is never null; a speaker made with the no-argument constructor has id 0.
     */
    private long id;
    private String mLastNames;
    private String mFirstNames;
    private String mTitle;
    private String companyNameEN;
    private String mDepartment;
    private String jobTitleEN;
    private String mMugShotUrl;
    /**
     * Boxed Boolean, so it is null until set; unboxing it, for example in an if test, throws
     * NullPointerException when no value was given.
     */
    private Boolean mMugShot;
    private String mAddressAddress1;
    private String mAddressAddress2;
    private String mAddressAddress3;
    private String mAddressTown;
    private String mAddressCounty;
    private String mAddressPostCode;
    /**
     * Kept apart from addressCountry: neither setter updates the other, so the id and the Country
     * object can disagree unless a caller sets both.
     */
    private Long mAddressCountryId;
    private String mContactTelephone;
    private String mContactTelephone2;
    private String mContactFax;
    private String mContactEmail;
    private String mContactWww;
    private String mContactBlogUrl;
    private String mContactYoutubeUrl;
    private String mContactLinkedIn;
    private String mContactFacebook;
    private String mContactTwitter;
    /**
     * Backs four accessors: getDescriptionEN and getFullDescription read it, setDescriptionEN and
     * setFullDescription write it.
     */
    private String descriptionEN;
    private String mVisitorId;
    private String mShareUrl;
    private String mNickname;
    /**
     * Boxed like mMugShot, so this flag and the points below may be null and need a null check
     * before unboxing.
     */
    private Boolean mActiveGamePlayer;
    private Integer mTotalPlayerPoints;
    private Long mBonaEventId;

    /**
     * This and the next three fields start null under both constructors and are filled only
     * through their setters.
     */
    private List<Session> sessions;
    private List<Interest> interests;
    private List<RelSpeakerInterest> relSpeakerInterests;
    private Country addressCountry;

    /**
     * Copies its 33 arguments into the fields in declaration order; all but id are reference types
     * and may be null. Most are Strings next to one another, so a caller who swaps two of them
     * still compiles and stores them in the wrong fields.
     */
    public Speaker(long id, String mLastNames, String mFirstNames,
            String mTitle, String companyNameEN, String mDepartment,
            String jobTitleEN, String mMugShotUrl, Boolean mMugShot,
            String mAddressAddress1, String mAddressAddress2,
            String mAddressAddress3, String mAddressTown,
            String mAddressCounty, String mAddressPostCode,
            Long mAddressCountryId, String mContactTelephone,
            String mContactTelephone2, String mContactFax,
            String mContactEmail, String mContactWww, String mContactBlogUrl,
            String mContactYoutubeUrl, String mContactLinkedIn,
            String mContactFacebook, String mContactTwitter,
            String descriptionEN, String mVisitorId, String mShareUrl,
            String mNickname, Boolean mActiveGamePlayer,
            Integer mTotalPlayerPoints, Long mBonaEventId) {
        this.id = id;
        this.mLastNames = mLastNames;
        this.mFirstNames = mFirstNames;
        this.mTitle = mTitle;
        this.companyNameEN = companyNameEN;
        this.mDepartment = mDepartment;
        this.jobTitleEN = jobTitleEN;
        this.mMugShotUrl = mMugShotUrl;
        this.mMugShot = mMugShot;
        this.mAddressAddress1 = mAddressAddress1;
        this.mAddressAddress2 = mAddressAddress2;
        this.mAddressAddress3 = mAddressAddress3;
        this.mAddressTown = mAddressTown;
        this.mAddressCounty = mAddressCounty;
        this.mAddressPostCode = mAddressPostCode;
        this.mAddressCountryId = mAddressCountryId;
        this.mContactTelephone = mContactTelephone;
        this.mContactTelephone2 = mContactTelephone2;
        this.mContactFax = mContactFax;
        this.mContactEmail = mContactEmail;
        this.mContactWww = mContactWww;
        this.mContactBlogUrl = mContactBlogUrl;
        this.mContactYoutubeUrl = mContactYoutubeUrl;
        this.mContactLinkedIn = mContactLinkedIn;
        this.mContactFacebook = mContactFacebook;
        this.mContactTwitter = mContactTwitter;
        this.descriptionEN = descriptionEN;
        this.mVisitorId = mVisitorId;
        this.mShareUrl = mShareUrl;
        this.mNickname = mNickname;
        this.mActiveGamePlayer = mActiveGamePlayer;
        this.mTotalPlayerPoints = mTotalPlayerPoints;
        this.mBonaEventId = mBonaEventId;
    }

    /**
     * Leaves id at 0 and every other field null, for filling through setters.
     */
    public Speaker() {

    }

    public Boolean getActiveGamePlayer() {
        return mActiveGamePlayer;
    }

    public String getAddressAddress1() {
        return mAddressAddress1;
    }

    public String getAddressAddress2() {
        return mAddressAddress2;
    }

    public String getAddressAddress3() {
        return mAddressAddress3;
    }

    public Country getAddressCountry() {
        return addressCountry;
    }

    public Long getAddressCountryId() {
        return mAddressCountryId;
    }

    public String getAddressCounty() {
        return mAddressCounty;
    }

    public String getAddressPostCode() {
        return mAddressPostCode;
    }

    public String getAddressTown() {
        return mAddressTown;
    }

    public Long getBonaEventId() {
        return mBonaEventId;
    }

    /**
     * Reads companyNameEN, the same field as getCompanyNameEN.
     */
    public String getCompanyName() {
        return companyNameEN;
    }

    public String getCompanyNameEN() {
        return companyNameEN;
    }

    public String getContactBlogUrl() {
        return mContactBlogUrl;
    }

    public String getContactEmail() {
        return mContactEmail;
    }

    public String getContactFacebook() {
        return mContactFacebook;
    }

    public String getContactFax() {
        return mContactFax;
    }

    public String getContactLinkedIn() {
        return mContactLinkedIn;
    }

    public String getContactTelephone() {
        return mContactTelephone;
    }

    public String getContactTelephone2() {
        return mContactTelephone2;
    }

    public String getContactTwitter() {
        return mContactTwitter;
    }

    public String getContactWww() {
        return mContactWww;
    }

    public String getContactYoutubeUrl() {
        return mContactYoutubeUrl;
    }

    public String getDepartment() {
        return mDepartment;
    }

    public String getDescriptionEN() {
        return descriptionEN;
    }

    public String getFirstNames() {
        return mFirstNames;
    }

    /**
     * Returns descriptionEN, so it always equals getDescriptionEN.
     */
    public String getFullDescription() {
        return descriptionEN;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * speaker; null until setInterests runs.
     */
    public List<Interest> getInterests() {
        return interests;
    }

    /**
     * Same field as getJobTitleEN.
     */
    public String getJobTitle() {
        return jobTitleEN;
    }

    public String getJobTitleEN() {
        return jobTitleEN;
    }

    public String getLastNames() {
        return mLastNames;
    }

    public Boolean getMugShot() {
        return mMugShot;
    }

    public String getMugShotUrl() {
        return mMugShotUrl;
    }

    public String getNickname() {
        return mNickname;
    }

    public List<RelSpeakerInterest> getRelSpeakerInterests() {
        return relSpeakerInterests;
    }

    /**
     * Like getInterests, returns the stored list or null if setSessions was never called.
     */
    public List<Session> getSessions() {
        return sessions;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Integer and boxed, so it returns null when no points were set rather than 0.
     */
    public Integer getTotalPlayerPoints() {
        return mTotalPlayerPoints;
    }

    /**
     * Returns 0 for every speaker whatever its fields hold.
     */
    @Override
    public int getType() {
        return 0;
    }

    public String getVisitorId() {
        return mVisitorId;
    }

    public void setActiveGamePlayer(Boolean activeGamePlayer) {
        this.mActiveGamePlayer = activeGamePlayer;
    }

    public void setAddressAddress1(String addressAddress) {
        this.mAddressAddress1 = addressAddress;
    }

    public void setAddressAddress2(String addressAddress2) {
        this.mAddressAddress2 = addressAddress2;
    }

    public void setAddressAddress3(String addressAddress3) {
        this.mAddressAddress3 = addressAddress3;
    }

    /**
     * Stores the Country without touching mAddressCountryId, which setAddressCountryId sets on its
     * own.
     */
    public void setAddressCountry(Country company) {
        this.addressCountry = company;
    }

    public void setAddressCountryId(Long addressCountry) {
        this.mAddressCountryId = addressCountry;
    }

    public void setAddressCounty(String addressCounty) {
        this.mAddressCounty = addressCounty;
    }

    public void setAddressPostCode(String addressPostCode) {
        this.mAddressPostCode = addressPostCode;
    }

    public void setAddressTown(String addressTown) {
        this.mAddressTown = addressTown;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.mBonaEventId = bonaEventId;
    }

    /**
     * Writes companyNameEN, so it and setCompanyNameEN overwrite each other; the later call wins.
     */
    public void setCompanyName(String companyName) {
        this.companyNameEN = companyName;
    }

    public void setCompanyNameEN(String company) {
        this.companyNameEN = company;
    }

    public void setContactBlogUrl(String contactBlogUrl) {
        this.mContactBlogUrl = contactBlogUrl;
    }

    public void setContactEmail(String contactEmail) {
        this.mContactEmail = contactEmail;
    }

    public void setContactFacebook(String contactFacebook) {
        this.mContactFacebook = contactFacebook;
    }

    public void setContactFax(String contactFax) {
        this.mContactFax = contactFax;
    }

    public void setContactLinkedIn(String contactLinkedIn) {
        this.mContactLinkedIn = contactLinkedIn;
    }

    public void setContactTelephone(String contactTelephone) {
        this.mContactTelephone = contactTelephone;
    }

    public void setContactTelephone2(String contactTelephone2) {
        this.mContactTelephone2 = contactTelephone2;
    }

    public void setContactTwitter(String contactTwitter) {
        this.mContactTwitter = contactTwitter;
    }

    public void setContactWww(String contactWww) {
        this.mContactWww = contactWww;
    }

    public void setContactYoutubeUrl(String contactYoutubeUrl) {
        this.mContactYoutubeUrl = contactYoutubeUrl;
    }

    public void setDepartment(String department) {
        this.mDepartment = department;
    }

    /**
     * Writes the field also written by setFullDescription; whichever runs last decides what both
     * getters return.
     */
    public void setDescriptionEN(String descriptionShort) {
        this.descriptionEN = descriptionShort;
    }

    public void setFirstNames(String firstName) {
        this.mFirstNames = firstName;
    }

    public void setFullDescription(String fullDescription) {
        this.descriptionEN = fullDescription;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through getInterests.
     */
    public void setInterests(List<Interest> interests) {
        this.interests = interests;
    }

    /**
     * Writes jobTitleEN, the same field as setJobTitleEN.
     */
    public void setJobTitle(String jobTitle) {
        this.jobTitleEN = jobTitle;
    }

    public void setJobTitleEN(String jobTitle) {
        this.jobTitleEN = jobTitle;
    }

    public void setLastNames(String lastName) {
        this.mLastNames = lastName;
    }

    public void setMugShot(Boolean mugShot) {
        this.mMugShot = mugShot;
    }

    public void setMugShotUrl(String mugShotUrl) {
        this.mMugShotUrl = mugShotUrl;
    }

    public void setNickname(String Nickname) {
        this.mNickname = Nickname;
    }

    /**
     * Stores the reference as given, like setInterests; it is independent of the interests list,
     * so the two can hold different contents.
     */
    public void setRelSpeakerInterests(
            List<RelSpeakerInterest> relSpeakerInterests) {
        this.relSpeakerInterests = relSpeakerInterests;
    }

    /**
     * Stores the caller's list reference without copying; passing null clears the sessions back to
     * null.
     */
    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
    }

    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTotalPlayerPoints(Integer totalPlayerPoints) {
        this.mTotalPlayerPoints = totalPlayerPoints;
    }

    public void setVisitorId(String visitorId) {
        this.mVisitorId = visitorId;
    }

}

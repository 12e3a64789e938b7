/*
 * Holds one speaker record as a Serializable bean with one getter and setter per field and no
 * logic. It covers names, title, company, job title, description, contact details, a postal
 * address, game and photo fields, and lists of linked interests and downloadables. Three fields
 * are exposed under other property names: companyNameEN as companyName, jobTitleEN as jobTitle and
 * descriptionEN as fullDescription. Only id is a primitive; every other numeric or flag field is
 * boxed, so it reads as null when absent rather than 0 or false.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;
import java.util.List;

public class RestSpeaker implements Serializable {

    private long id;
    private String shareUrl;
    private String title;
    /**
     * firstNames and lastNames are separate strings; nothing here joins them, so the caller builds
     * any display name.
     */
    private String firstNames;
    private String lastNames;
    /**
     * Read and written through getCompanyName and setCompanyName, so the bean property is
     * companyName even though the field is companyNameEN.
     */
    private String companyNameEN;
    private String jobTitleEN;
    /**
     * Exposed as fullDescription through getFullDescription and setFullDescription, not under its
     * own name.
     */
    private String descriptionEN;
    /**
     * The contact fields are free-form strings with no format checks: an email, phone, fax or link
     * is stored exactly as given, including empty or null.
     */
    private String contactFacebook;
    private String contactLinkedIn;
    private String contactWww;
    private String contactYoutubeUrl;
    private String contactBlogUrl;
    private String contactTwitter;
    private String contactEmail;
    private String contactTelephone;
    /**
     * contactTelephone2 is independent of contactTelephone; setting one never changes or fills the
     * other.
     */
    private String contactTelephone2;
    private String contactFax;
    /**
     * The address is kept in separate parts: the three address lines, town, county and post code
     * are strings, while addressCountry is a Long rather than a string.
     */
    private String addressAddress1;
    private String addressAddress2;
    private String addressAddress3;
    private String addressTown;
    private String addressCounty;
    private String addressPostCode;
    private Long addressCountry;
    /**
     * activeGamePlayer and totalPlayerPoints are set independently; nothing ties the points to the
     * flag, and both read as null when never set.
     */
    private Boolean activeGamePlayer;
    private Integer totalPlayerPoints;
    private String nickname;
    /**
     * mugShotUrl and the Boolean mugShot are separate fields. Setting the URL does not set the
     * flag, so the two can disagree.
     */
    private String mugShotUrl;
    private String department;
    private Boolean mugShot;
    /**
     * visitor is a String, not a flag, though it sits among the Boolean fields; it is stored as
     * given.
     */
    private String visitor;
    /**
     * A boxed Boolean with three states: true, false, and null when never set.
     */
    private Boolean loginEmailSent;
    /**
     * Both lists are stored and returned by reference, so getInterests and getDownloadables return
     * null until set and afterwards share the caller's list.
     */
    private List<RestSubEntityInt> interests;
    private List<RestSubEntityInt> downloadables;
    /**
     * A boxed Long, so a speaker without it reads as null here rather than 0.
     */
    private Long bonaEventId;

    public Boolean getActiveGamePlayer() {
        return this.activeGamePlayer;
    }

    public String getAddressAddress1() {
        return this.addressAddress1;
    }

    public String getAddressAddress2() {
        return this.addressAddress2;
    }

    public String getAddressAddress3() {
        return this.addressAddress3;
    }

    public Long getAddressCountry() {
        return this.addressCountry;
    }

    public String getAddressCounty() {
        return this.addressCounty;
    }

    public String getAddressPostCode() {
        return this.addressPostCode;
    }

    public String getAddressTown() {
        return this.addressTown;
    }

    public Long getBonaEventId() {
        return this.bonaEventId;
    }

    /**
     * Returns companyNameEN; no getter is named after the field itself.
     */
    public String getCompanyName() {
        return this.companyNameEN;
    }

    public String getContactBlogUrl() {
        return this.contactBlogUrl;
    }

    public String getContactEmail() {
        return this.contactEmail;
    }

    public String getContactFacebook() {
        return this.contactFacebook;
    }

    public String getContactFax() {
        return this.contactFax;
    }

    public String getContactLinkedIn() {
        return this.contactLinkedIn;
    }

    public String getContactTelephone() {
        return this.contactTelephone;
    }

    public String getContactTelephone2() {
        return this.contactTelephone2;
    }

    public String getContactTwitter() {
        return this.contactTwitter;
    }

    public String getContactWww() {
        return this.contactWww;
    }

    public String getContactYoutubeUrl() {
        return this.contactYoutubeUrl;
    }

    public String getDepartment() {
        return this.department;
    }

    public List<RestSubEntityInt> getDownloadables() {
        return this.downloadables;
    }

    public String getFirstNames() {
        return this.firstNames;
    }

    public String getFullDescription() {
        return this.descriptionEN;
    }

    public long getId() {
        return this.id;
    }

    public List<RestSubEntityInt> getInterests() {
        return this.interests;
    }

    /**
     * Returns jobTitleEN under the property name jobTitle.
     */
    public String getJobTitle() {
        return this.jobTitleEN;
    }

    public String getLastNames() {
        return this.lastNames;
    }

    public Boolean getLoginEmailSent() {
        return this.loginEmailSent;
    }

    public Boolean getMugShot() {
        return this.mugShot;
    }

    public String getMugShotUrl() {
        return this.mugShotUrl;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getTotalPlayerPoints() {
        return this.totalPlayerPoints;
    }

    public String getVisitor() {
        return this.visitor;
    }

    public void setActiveGamePlayer(Boolean activeGamePlayer) {
        this.activeGamePlayer = activeGamePlayer;
    }

    public void setAddressAddress1(String addressAddress1) {
        this.addressAddress1 = addressAddress1;
    }

    public void setAddressAddress2(String addressAddress2) {
        this.addressAddress2 = addressAddress2;
    }

    public void setAddressAddress3(String addressAddress3) {
        this.addressAddress3 = addressAddress3;
    }

    public void setAddressCountry(Long addressCountry) {
        this.addressCountry = addressCountry;
    }

    public void setAddressCounty(String addressCounty) {
        this.addressCounty = addressCounty;
    }

    public void setAddressPostCode(String addressPostCode) {
        this.addressPostCode = addressPostCode;
    }

    public void setAddressTown(String addressTown) {
        this.addressTown = addressTown;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setCompanyName(String companyNameEN) {
        this.companyNameEN = companyNameEN;
    }

    public void setContactBlogUrl(String contactBlogUrl) {
        this.contactBlogUrl = contactBlogUrl;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactFacebook(String contactFacebook) {
        this.contactFacebook = contactFacebook;
    }

    public void setContactFax(String contactFax) {
        this.contactFax = contactFax;
    }

    public void setContactLinkedIn(String contactLinkedIn) {
        this.contactLinkedIn = contactLinkedIn;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public void setContactTelephone2(String contactTelephone2) {
        this.contactTelephone2 = contactTelephone2;
    }

    public void setContactTwitter(String contactTwitter) {
        this.contactTwitter = contactTwitter;
    }

    public void setContactWww(String contactWww) {
        this.contactWww = contactWww;
    }

    public void setContactYoutubeUrl(String contactYoutubeUrl) {
        this.contactYoutubeUrl = contactYoutubeUrl;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDownloadables(List<RestSubEntityInt> downloadables) {
        this.downloadables = downloadables;
    }

    public void setFirstNames(String firstNames) {
        this.firstNames = firstNames;
    }

    /**
     * Writes descriptionEN, the same field getFullDescription reads.
     */
    public void setFullDescription(String descriptionEN) {
        this.descriptionEN = descriptionEN;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInterests(List<RestSubEntityInt> interests) {
        this.interests = interests;
    }

    public void setJobTitle(String jobTitleEN) {
        this.jobTitleEN = jobTitleEN;
    }

    public void setLastNames(String lastNames) {
        this.lastNames = lastNames;
    }

    public void setLoginEmailSent(Boolean loginEmailSent) {
        this.loginEmailSent = loginEmailSent;
    }

    public void setMugShot(Boolean mugShot) {
        this.mugShot = mugShot;
    }

    public void setMugShotUrl(String mugShotUrl) {
        this.mugShotUrl = mugShotUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accepts null as well as any int. No range check is made, so a negative total is stored as
     * given.
     */
    public void setTotalPlayerPoints(Integer totalPlayerPoints) {
        this.totalPlayerPoints = totalPlayerPoints;
    }

    public void setVisitor(String visitor) {
        this.visitor = visitor;
    }
}

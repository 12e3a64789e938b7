/*
 * Full attendee profile that extends RestProfileMinimal with a biography, location ids, links,
 * contact ids, blocked ids, skills, interests, authorities, attendance flags, nested contact
 * profiles and an exhibitor id. It implements Recommendable by returning a fixed type code.
 * toPersonItemUi turns it into a list item built from the inherited name, job, photo and company
 * getters. Setters store each list reference as given and getters return that same reference, so
 * changes made through a returned list show up in the profile.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities;

import com.garvivan.mwcapp.beans.AttendanceBadgeEntity;
import com.garvivan.mwcapp.features.eventstream.model.Recommendable;

import java.util.List;

import app.core.PersonItemUi;
import app.core.UiHelpers;

public class RestProfile extends RestProfileMinimal implements Recommendable {

    private String idMobileConnect;
    private String biography;
    private String town;
    private String title;
    /**
     * countyId and countryId are distinct fields whose names differ by one letter, so check which
     * getter or setter a change touches.
     */
    private Long countyId;
    private Long countryId;
    private String companyWebsite;
    private String twitter;
    /**
     * Contact ids as Strings, while detailedContacts holds full profiles; the two lists are set
     * independently and are not kept in step.
     */
    private List<String> contacts;
    /** The user ids this attendee blocked (ProfileResponse.blocked, copied by ProfileMapper). */
    private List<String> blocked;
    private List<RestProfileSkill> skills;
    private List<RestProfileInterest> interests;
    private RestAuthorities authorities;
    /**
     * Uses the AttendanceBadgeEntity bean type rather than a Rest type, and keeps the list exactly
     * as passed in.
     */
    private List<AttendanceBadgeEntity> flagAttendances;
    /**
     * Nests whole RestProfile objects inside this one, so a profile's serialized form grows with
     * each contact's own fields and lists.
     */
    private List<RestProfile> detailedContacts;
    private Long exhibitorId;

    public RestProfile() {
    }

    /**
     * Sets every field declared here except blocked, which stays null until setBlocked is called.
     * It takes no values for the fields inherited from RestProfileMinimal.
     */
    public RestProfile(String idMobileConnect, String biography, String town, String title, Long countyId, Long countryId, String companyWebsite, String twitter, List<String> contacts, List<RestProfileSkill> skills, List<RestProfileInterest> interests, RestAuthorities authorities, List<AttendanceBadgeEntity> flagAttendances, List<RestProfile> detailedContacts, Long exhibitorId) {
        this.idMobileConnect = idMobileConnect;
        this.biography = biography;
        this.town = town;
        this.title = title;
        this.countyId = countyId;
        this.countryId = countryId;
        this.companyWebsite = companyWebsite;
        this.twitter = twitter;
        this.contacts = contacts;
        this.skills = skills;
        this.interests = interests;
        this.authorities = authorities;
        this.flagAttendances = flagAttendances;
        this.detailedContacts = detailedContacts;
        this.exhibitorId = exhibitorId;
    }

    public RestAuthorities getAuthorities() {
        return authorities;
    }

    public String getBiography() {
        return biography;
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

    public Long getExhibitorId() {
        return exhibitorId;
    }

    public List<AttendanceBadgeEntity> getFlagAttendances() {
        return flagAttendances;
    }

    public String getIdMobileConnect() {
        return idMobileConnect;
    }

    public List<RestProfileInterest> getInterests() {
        return interests;
    }

    public List<RestProfileSkill> getSkills() {
        return skills;
    }

    public String getTitle() {
        return title;
    }

    public String getTown() {
        return town;
    }

    public String getTwitter() {
        return twitter;
    }

    /**
     * Returns the constant 3 for every profile, so all RestProfile instances share one
     * Recommendable type code whatever their data.
     */
    @Override
    public int getType() {
        return 3;
    }

    public void setAuthorities(RestAuthorities authorities) {
        this.authorities = authorities;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public List<String> getBlocked() {
        return blocked;
    }

    public void setBlocked(List<String> blocked) {
        this.blocked = blocked;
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

    public void setExhibitorId(Long exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public void setFlagAttendances(List<AttendanceBadgeEntity> flagAttendances) {
        this.flagAttendances = flagAttendances;
    }

    public void setIdMobileConnect(String idMobileConnect) {
        this.idMobileConnect = idMobileConnect;
    }

    public void setInterests(List<RestProfileInterest> interests) {
        this.interests = interests;
    }

    public void setSkills(List<RestProfileSkill> skills) {
        this.skills = skills;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    /**
     * The display name joins first name, last name and second last name through
     * UiHelpers.joinThreeParts. Job title, this profile itself, photo URL and company name follow,
     * with null as the last argument. Passing this means the item keeps a live reference, so later
     * changes to the profile are visible through it.
     */
    public PersonItemUi toPersonItemUi() {
        return new PersonItemUi(
                UiHelpers.joinThreeParts(getFirstName(), getLastName(), getLastName2()),
                getJobTitle(),
                this,
                getPhotoUrl(),
                getCompanyName(),
                null
        );
    }
}

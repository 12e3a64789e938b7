/*
 * Holds one session record as a Serializable bean. It carries names, a description, scheduling
 * ids, running times, flags and links, plus lists of linked interests, locations, permissions,
 * exhibitors, quotes, downloadables, sponsors, speakers and premium sponsors. Most accessors copy
 * a field in or out as is, but name, fullDescription and presentedBy map to the fields nameEN,
 * fullDescriptionEN and presentedByEN. The featured flag is stored as a Boolean yet read and
 * written as a primitive boolean, which gives isFeatured the precondition noted on it.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;
import java.util.List;

import app.core.SessionSponsorPremium;

public class RestSession implements Serializable {

    private long id;
    private Long bonaEventId;
    private String shareUrl;
    private Long eventDayId;
    private String addToAgendaMessage;
    private String nameEN;
    private String fullDescriptionEN;
    /**
     * trackId, parentId, level and themeId are boxed Long values, so each reads as null when
     * absent rather than 0, and unboxing one without a null check throws NullPointerException.
     */
    private Long trackId;
    private Long parentId;
    private String image;
    private Long level;
    private String pasRegUrl;
    private Long themeId;
    /**
     * live is a boxed Boolean that getLive returns without unboxing, so unlike featured it can be
     * null without the getter throwing.
     */
    private Boolean live;
    /**
     * runningTimeFrom and runningTimeTo are set separately; nothing here checks that both are
     * present or that From is not after To.
     */
    private Long runningTimeFrom;
    private Long runningTimeTo;
    /**
     * Starts as null, not false, because it is a boxed Boolean. Only setFeatured gives it a value,
     * and that value is never null.
     */
    private Boolean featured;
    private String sessionType;
    private String feedbackUrl;
    private String presentedByEN;
    private Long cbaSession;
    private String doorsOpen;
    /**
     * The list fields from interests to speakers are stored and returned by reference with no copy
     * and no empty default. Each getter returns null until its setter runs and shares the caller's
     * list afterwards.
     */
    private List<RestSubEntityInt> interests;
    private List<RestSubEntityInt> locations;
    private List<RestSubEntityInt> sessionPermissions;
    private List<RestSubEntityInt> exhibitors;
    private List<RestSubEntityInt> quotes;
    private List<RestSubEntityInt> downloadables;
    private List<RestSubEntityInt> sponsors;
    /**
     * Speakers use their own RestSessionSpeaker type, and sponsorsPremium holds
     * SessionSponsorPremium objects, so these two lists have different element types from the
     * RestSubEntityInt lists.
     */
    private List<RestSessionSpeaker> speakers;
    private List<SessionSponsorPremium> sponsorsPremium;

    public String getAddToAgendaMessage() {
        return this.addToAgendaMessage;
    }

    public Long getBonaEventId() {
        return this.bonaEventId;
    }

    public Long getCbaSession() {
        return this.cbaSession;
    }

    public String getDoorsOpen() {
        return this.doorsOpen;
    }

    public List<RestSubEntityInt> getDownloadables() {
        return this.downloadables;
    }

    public Long getEventDayId() {
        return this.eventDayId;
    }

    public List<RestSubEntityInt> getExhibitors() {
        return this.exhibitors;
    }

    public String getFeedbackUrl() {
        return this.feedbackUrl;
    }

    /**
     * Reads fullDescriptionEN, so the bean property is fullDescription while the field name
     * differs.
     */
    public String getFullDescription() {
        return this.fullDescriptionEN;
    }

    public long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public List<RestSubEntityInt> getInterests() {
        return this.interests;
    }

    public Long getLevel() {
        return this.level;
    }

    public Boolean getLive() {
        return this.live;
    }

    public List<RestSubEntityInt> getLocations() {
        return this.locations;
    }

    /**
     * Returns nameEN. getName and setName are the only accessors for that field, so no
     * nameEN-named property exists here.
     */
    public String getName() {
        return this.nameEN;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public String getPasRegUrl() {
        return this.pasRegUrl;
    }

    public String getPresentedBy() {
        return this.presentedByEN;
    }

    public List<RestSubEntityInt> getQuotes() {
        return this.quotes;
    }

    public Long getRunningTimeFrom() {
        return this.runningTimeFrom;
    }

    public Long getRunningTimeTo() {
        return this.runningTimeTo;
    }

    public List<RestSubEntityInt> getSessionPermissions() {
        return this.sessionPermissions;
    }

    public String getSessionType() {
        return this.sessionType;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public List<RestSessionSpeaker> getSpeakers() {
        return this.speakers;
    }

    public List<RestSubEntityInt> getSponsors() {
        return this.sponsors;
    }

    public List<SessionSponsorPremium> getSponsorsPremium() {
        return this.sponsorsPremium;
    }

    public Long getThemeId() {
        return this.themeId;
    }

    public Long getTrackId() {
        return this.trackId;
    }

    /**
     * Unboxes featured, so setFeatured must have run first: on a fresh instance featured is null
     * and booleanValue throws NullPointerException.
     */
    public boolean isFeatured() {
        return this.featured.booleanValue();
    }

    public void setAddToAgendaMessage(String addToAgendaMessage) {
        this.addToAgendaMessage = addToAgendaMessage;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setCbaSession(Long cbaSession) {
        this.cbaSession = cbaSession;
    }

    public void setDoorsOpen(String doorsOpen) {
        this.doorsOpen = doorsOpen;
    }

    public void setDownloadables(List<RestSubEntityInt> downloadables) {
        this.downloadables = downloadables;
    }

    public void setEventDayId(Long eventDayId) {
        this.eventDayId = eventDayId;
    }

    public void setExhibitors(List<RestSubEntityInt> exhibitors) {
        this.exhibitors = exhibitors;
    }

    /**
     * Takes a primitive, so callers cannot store null. Boolean.valueOf wraps it, after which
     * isFeatured returns it without throwing.
     */
    public void setFeatured(boolean featured) {
        this.featured = Boolean.valueOf(featured);
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public void setFullDescription(String fullDescriptionEN) {
        this.fullDescriptionEN = fullDescriptionEN;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInterests(List<RestSubEntityInt> interests) {
        this.interests = interests;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public void setLocations(List<RestSubEntityInt> locations) {
        this.locations = locations;
    }

    public void setName(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setPasRegUrl(String pasRegUrl) {
        this.pasRegUrl = pasRegUrl;
    }

    public void setPresentedBy(String presentedByEN) {
        this.presentedByEN = presentedByEN;
    }

    public void setQuotes(List<RestSubEntityInt> quotes) {
        this.quotes = quotes;
    }

    public void setRunningTimeFrom(Long runningTimeFrom) {
        this.runningTimeFrom = runningTimeFrom;
    }

    public void setRunningTimeTo(Long runningTimeTo) {
        this.runningTimeTo = runningTimeTo;
    }

    public void setSessionPermissions(List<RestSubEntityInt> sessionPermissions) {
        this.sessionPermissions = sessionPermissions;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSpeakers(List<RestSessionSpeaker> speakers) {
        this.speakers = speakers;
    }

    public void setSponsors(List<RestSubEntityInt> sponsors) {
        this.sponsors = sponsors;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }
}

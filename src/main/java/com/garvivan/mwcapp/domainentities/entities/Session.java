/*
 * Models one event session as a Serializable Recommendable holding scalar details, boxed
 * foreign-key ids, resolved related objects, join-row lists, flattened related-entity lists and
 * two state flags. The full constructor fills only scalars, ids and flags. Every object and list
 * is attached later through setters, so a fresh instance has null track, eventDay, theme, parent
 * and join lists, while the flattened lists start empty. Several accessor pairs are aliases over
 * one field, and the running-time getters turn null into zero. Relation fields marked
 * @Expose(serialize = false) are read but not written by a Gson that honours that annotation.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.garvivan.mwcapp.features.eventstream.model.Recommendable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field here, including nested sessions and all
 * lists, so every referenced type must itself be Serializable or writeObject throws
 * NotSerializableException.
 */
public class Session implements Serializable, Recommendable {

    /**
     * Because the UID stays fixed, Java serialization still accepts streams written before a
     * compatible field change, and fields added since then are left at their defaults on read.
     */
    private static final long serialVersionUID = 1L;

    private long id;

    @NonNull
    private String nameEN;

    private String sessionType;

    /**
     * Boxed ids like this one can hold null, unlike the primitive id. The matching resolved object
     * field further down is stored separately and is not derived from it.
     */
    private Long trackId;

    private String fullDescriptionEN;

    private String addToAgendaMessage;

    private Long eventDayId;

    /**
     * Stored boxed so a missing value stays null. getRunningTimeFrom and getRunningTimeTo report
     * null as 0L, while toString prints the raw stored value.
     */
    private Long runningTimeFrom;

    private Long runningTimeTo;

    private String feedbackUrl;

    private String shareUrl;

    private String image;

    private Long cbaExhibitorId;

    private Long parentId;

    private Long themeId;

    private Boolean live;

    private Long level;


    private Track track;

    private EventDay eventDay;

    private Exhibitor cbaExhibitor;

    @Expose(serialize = false)
    private Session parentSession;

    private Interest theme;

    private String doorsOpen;

    private String presentedByEN;

    private String pasRegUrl;

    @Expose(serialize = false)
    private List<RelSessionDownloadable> relSessionDownloadables;

    private List<RelSessionExhibitor> relSessionExhibitors;

    @Expose(serialize = false)
    private List<RelSessionPointOfInterest> relSessionPointOfInterests;

    @Expose(serialize = false)
    private List<RelSessionSpeaker> relSessionSpeakers;

    @Expose(serialize = false)
    private List<RelSessionSponsor> relSessionSponsors;


    @Expose(serialize = false)
    private List<RelSessionSponsorPremium> relSessionSponsorsPremium;

    @Expose(serialize = false)
    private List<RelSessionInterest> relSessionInterests;

    @Expose(serialize = false)
    private List<Session> subSessions;

    @NonNull
    private Long bonaEventId;

    /**
     * The flattened lists start as empty ArrayLists, so their getters return an empty list rather
     * than null unless a setter stores null. The join-row lists and subSessions have no
     * initializer and start null.
     */
    private List<Downloadable> downloadables = new ArrayList<>();

    private List<Exhibitor> exhibitor = new ArrayList<>();

    private List<PointOfInterest> pointOfInterests = new ArrayList<>();

    private List<Speaker> speakers = new ArrayList<>();

    private List<Sponsor> sponsors = new ArrayList<>();

    private List<SponsorPremium> sponsorsPremium = new ArrayList<>();

    private List<Interest> interests = new ArrayList<>();

    private List<PassType> passTypes = new ArrayList<>();

    //
    // State
    //
    private boolean isFeatured;
    /**
     * Both flags change only through the full constructor or their own setters, and are not linked
     * to any list or id.
     */
    private boolean isFavorite;

    /**
     * Assigns scalar fields, ids and the two flags only. track, eventDay, cbaExhibitor,
     * parentSession and theme stay null, the join-row lists stay null, and the flattened lists
     * keep their empty defaults.
     */
    public Session(long id,
                   @NonNull String nameEN,
                   String sessionType,
                   Long trackId,
                   String fullDescriptionEN,
                   String addToAgendaMessage,
                   Long eventDayId,
                   Long runningTimeFrom,
                   Long runningTimeTo,
                   String feedbackUrl,
                   String shareUrl,
                   String image,
                   Long cbaExhibitorId,
                   Long parentId,
                   Long themeId,
                   Boolean live,
                   Long level,
                   String doorsOpen,
                   String presentedByEN,
                   String pasRegUrl,
                   @NonNull Long bonaEventId,
                   boolean isFeatured,
                   boolean isFavorite) {
        this.id = id;
        this.nameEN = nameEN;
        this.sessionType = sessionType;
        this.trackId = trackId;
        this.fullDescriptionEN = fullDescriptionEN;
        this.addToAgendaMessage = addToAgendaMessage;
        this.eventDayId = eventDayId;
        this.runningTimeFrom = runningTimeFrom;
        this.runningTimeTo = runningTimeTo;
        this.feedbackUrl = feedbackUrl;
        this.shareUrl = shareUrl;
        this.image = image;
        this.cbaExhibitorId = cbaExhibitorId;
        this.parentId = parentId;
        this.themeId = themeId;
        this.live = live;
        this.level = level;
        this.doorsOpen = doorsOpen;
        this.presentedByEN = presentedByEN;
        this.pasRegUrl = pasRegUrl;
        this.bonaEventId = bonaEventId;
        this.isFeatured = isFeatured;
        this.isFavorite = isFavorite;
    }

    /**
     * Leaves every field at its default apart from the initialized lists. This suits reflective
     * deserializers such as Gson, which fill fields after construction.
     */
    public Session() {
    }

    //
    // Getters / Setters.
    //

    public String getAddToAgendaMessage() {
        return addToAgendaMessage;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public Exhibitor getCbaExhibitor() {
        return cbaExhibitor;
    }

    public Long getCbaExhibitorId() {
        return cbaExhibitorId;
    }

    public String getDoorsOpen() {
        return doorsOpen;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes this session. Every list
     * getter here behaves the same way.
     */
    public List<Downloadable> getDownloadables() {
        return downloadables;
    }

    public EventDay getEventDay() {
        return eventDay;
    }

    public Long getEventDayId() {
        return eventDayId;
    }

    public List<Exhibitor> getExhibitor() {
        return exhibitor;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }


    /**
     * Alias of getFullDescriptionEN over the same field. setFullDescription and
     * setFullDescriptionEN both write it too.
     */
    public String getFullDescription() {
        return this.fullDescriptionEN;
    }

    public String getFullDescriptionEN() {
        return fullDescriptionEN;
    }

    public long getId() {
        return this.id;
    }

    public String getImage() {
        return image;
    }

    public List<Interest> getInterests() {
        return interests;
    }

    public Long getLevel() {
        return level;
    }

    public Boolean getLive() {
        return live;
    }

    public String getName() {
        return this.nameEN;
    }

    public String getNameEN() {
        return this.nameEN;
    }


    public Long getParentId() {
        return parentId;
    }

    /**
     * Null until setParentSession is called, even when parentId holds a value, since nothing here
     * resolves the id.
     */
    public Session getParentSession() {
        return parentSession;
    }

    public String getPasRegUrl() {
        return pasRegUrl;
    }

    public List<PassType> getPassTypes() {
        return passTypes;
    }

    public List<PointOfInterest> getPointOfInterests() {
        return pointOfInterests;
    }

    /**
     * Alias of getPresentedByEN. Both setPresentedBy and setPresentedByEN write the same field.
     */
    public String getPresentedBy() {
        return presentedByEN;
    }

    public String getPresentedByEN() {
        return presentedByEN;
    }

    public List<RelSessionDownloadable> getRelSessionDownloadables() {
        return relSessionDownloadables;
    }

    public List<RelSessionExhibitor> getRelSessionExhibitors() {
        return relSessionExhibitors;
    }

    public List<RelSessionInterest> getRelSessionInterests() {
        return relSessionInterests;
    }

    public List<RelSessionPointOfInterest> getRelSessionPointOfInterests() {
        return relSessionPointOfInterests;
    }

    /**
     * Null on an instance from either constructor until setRelSessionSpeakers runs. Each element
     * can then build its own PersonItemUi through toPersonItemUi.
     */
    public List<RelSessionSpeaker> getRelSessionSpeakers() {
        return relSessionSpeakers;
    }

    public List<RelSessionSponsor> getRelSessionSponsors() {
        return relSessionSponsors;
    }

    public List<RelSessionSponsorPremium> getRelSessionSponsorsPremium() {
        return relSessionSponsorsPremium;
    }

    /**
     * Example: a session whose runningTimeFrom was never set returns 0L here, so a caller unboxing
     * the result gets 0 instead of a NullPointerException.
     */
    public Long getRunningTimeFrom() {
        return runningTimeFrom == null ? 0L : runningTimeFrom;
    }

    /**
     * Same null-to-0L rule as getRunningTimeFrom; a session with neither time set reports a range
     * from 0 to 0.
     */
    public Long getRunningTimeTo() {
        return runningTimeTo == null ? 0L : runningTimeTo;
    }

    public String getSessionType() {
        return sessionType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<Speaker> getSpeakers() {
        return speakers;
    }

    public List<Sponsor> getSponsors() {
        return sponsors;
    }

    public List<SponsorPremium> getSponsorsPremium() {
        return sponsorsPremium;
    }

    /**
     * Unlike the flattened lists, this starts null, so callers must check before iterating.
     */
    public List<Session> getSubSessions() {
        return subSessions;
    }

    public Interest getTheme() {
        return theme;
    }

    public Long getThemeId() {
        return themeId;
    }

    public Track getTrack() {
        return track;
    }

    public Long getTrackId() {
        return trackId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public void setAddToAgendaMessage(String addToAgendaMessage) {
        this.addToAgendaMessage = addToAgendaMessage;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setCbaExhibitor(Exhibitor cbaExhibitor) {
        this.cbaExhibitor = cbaExhibitor;
    }

    public void setCbaExhibitorId(Long cbaExhibitorId) {
        this.cbaExhibitorId = cbaExhibitorId;
    }

    public void setDoorsOpen(String doorsOpen) {
        this.doorsOpen = doorsOpen;
    }

    public void setDownloadables(List<Downloadable> downloadables) {
        this.downloadables = downloadables;
    }

    public void setEventDay(EventDay eventDay) {
        this.eventDay = eventDay;
    }

    public void setEventDayId(Long eventDayId) {
        this.eventDayId = eventDayId;
    }

    public void setExhibitor(List<Exhibitor> exhibitor) {
        this.exhibitor = exhibitor;
    }

    /**
     * Changes only the local flag; no list, id or related object is updated with it.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFeatured(boolean featured) {
        isFeatured = featured;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public void setFullDescription(String fullDescriptionEN) {
        this.fullDescriptionEN = fullDescriptionEN;
    }

    public void setFullDescriptionEN(String fullDescriptionEN) {
        this.fullDescriptionEN = fullDescriptionEN;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInterests(List<Interest> interests) {
        this.interests = interests;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    /**
     * Writes nameEN, the same field as setNameEN, so the two setters are interchangeable.
     */
    public void setName(String name) {
        this.nameEN = name;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }


    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * Sets only the object. parentId keeps its old value, so the two can differ until the caller
     * updates both.
     */
    public void setParentSession(Session parentSession) {
        this.parentSession = parentSession;
    }

    public void setPasRegUrl(String pasRegUrl) {
        this.pasRegUrl = pasRegUrl;
    }

    public void setPassTypes(List<PassType> passTypes) {
        this.passTypes = passTypes;
    }

    public void setPointOfInterests(List<PointOfInterest> pointOfInterests) {
        this.pointOfInterests = pointOfInterests;
    }

    public void setPresentedBy(String presentedByEN) {
        this.presentedByEN = presentedByEN;
    }

    public void setPresentedByEN(String presentedByEN) {
        this.presentedByEN = presentedByEN;
    }

    public void setRelSessionDownloadables(List<RelSessionDownloadable> relSessionDownloadables) {
        this.relSessionDownloadables = relSessionDownloadables;
    }

    public void setRelSessionExhibitors(List<RelSessionExhibitor> relSessionExhibitors) {
        this.relSessionExhibitors = relSessionExhibitors;
    }

    public void setRelSessionInterests(List<RelSessionInterest> relSessionInterests) {
        this.relSessionInterests = relSessionInterests;
    }

    public void setRelSessionPointOfInterests(List<RelSessionPointOfInterest> relSessionPointOfInterests) {
        this.relSessionPointOfInterests = relSessionPointOfInterests;
    }

    /**
     * Replaces the list reference wholesale. The flattened speakers list is not rebuilt from it,
     * so the two stay independent.
     */
    public void setRelSessionSpeakers(List<RelSessionSpeaker> relSessionSpeakers) {
        this.relSessionSpeakers = relSessionSpeakers;
    }

    public void setRelSessionSponsors(List<RelSessionSponsor> relSessionSponsors) {
        this.relSessionSponsors = relSessionSponsors;
    }

    public void setRelSessionSponsorsPremium(List<RelSessionSponsorPremium> relSessionSponsorsPremium) {
        this.relSessionSponsorsPremium = relSessionSponsorsPremium;
    }

    public void setRunningTimeFrom(Long runningTimeFrom) {
        this.runningTimeFrom = runningTimeFrom;
    }

    public void setRunningTimeTo(Long runningTimeTo) {
        this.runningTimeTo = runningTimeTo;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSpeakers(List<Speaker> speakers) {
        this.speakers = speakers;
    }

    public void setSponsors(List<Sponsor> sponsors) {
        this.sponsors = sponsors;
    }

    public void setSponsorsPremium(List<SponsorPremium> sponsorsPremium) {
        this.sponsorsPremium = sponsorsPremium;
    }

    /**
     * Replaces the list reference only. The parentSession field of each given sub-session is not
     * set by this call.
     */
    public void setSubSessions(List<Session> subSessions) {
        this.subSessions = subSessions;
    }

    public void setTheme(Interest theme) {
        this.theme = theme;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    /**
     * Builds a one-line dump by string concatenation. Null references print as the text null, and
     * the running times print their raw stored values rather than the 0L their getters return.
     */
    @Override
    public String toString() {
        // Nested objects and lists are printed through their own toString. The output grows with
        // every attached relation, including the sub-sessions. The parent session is printed by id only.
        return "Session{" +
                "id=" + id +
                ", nameEN='" + nameEN + '\'' +
                ", sessionType='" + sessionType + '\'' +
                ", trackId=" + trackId +
                ", fullDescriptionEN='" + fullDescriptionEN + '\'' +
                ", addToAgendaMessage='" + addToAgendaMessage + '\'' +
                ", eventDayId=" + eventDayId +
                ", runningTimeFrom=" + runningTimeFrom +
                ", runningTimeTo=" + runningTimeTo +
                ", feedbackUrl='" + feedbackUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", image='" + image + '\'' +
                ", cbaExhibitorId=" + cbaExhibitorId +
                ", parentId=" + parentId +
                ", themeId=" + themeId +
                ", live=" + live +
                ", level=" + level +
                ", track=" + track +
                ", eventDay=" + eventDay +
                ", cbaExhibitor=" + cbaExhibitor +
                ", parentSession=" + (parentSession == null ? null : parentSession.getId()) +
                ", theme=" + theme +
                ", doorsOpen='" + doorsOpen + '\'' +
                ", presentedByEN='" + presentedByEN + '\'' +
                ", pasRegUrl='" + pasRegUrl + '\'' +
                ", relSessionDownloadables=" + relSessionDownloadables +
                ", relSessionExhibitors=" + relSessionExhibitors +
                ", relSessionPointOfInterests=" + relSessionPointOfInterests +
                ", relSessionSpeakers=" + relSessionSpeakers +
                ", relSessionSponsors=" + relSessionSponsors +
                ", relSessionInterests=" + relSessionInterests +
                ", subSessions=" + subSessions +
                ", bonaEventId=" + bonaEventId +
                ", downloadables=" + downloadables +
                ", exhibitor=" + exhibitor +
                ", pointOfInterests=" + pointOfInterests +
                ", speakers=" + speakers +
                ", sponsors=" + sponsors +
                ", interests=" + interests +
                ", passTypes=" + passTypes +
                ", isFeatured=" + isFeatured +
                ", isFavorite=" + isFavorite +
                '}';
    }

    /***
     * Implementations for Recommendable interface
     */


    @Override
    public int getType() {
        // Returns the fixed value 2 for every session, whatever its fields hold. Changing it
        // changes the value each Recommendable caller sees for all sessions at once.
        return 2;
    }

}

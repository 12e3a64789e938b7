/*
 * Serializable bean for a meeting between two profiles, holding subject, body, location, type,
 * status, timing, read flags and links to an event and a message. Each party appears twice: as a
 * RestProfileMinimal object and as a String, and the class does nothing to keep the two in step.
 * Numeric fields are boxed Long so they can be null when absent, while the four boolean flags
 * default to false. No constructor is declared, so Java supplies the no-argument one.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities;

import java.io.Serializable;

public class RestMeetingLegacy implements Serializable {
    private String body;
    /**
     * Boxed Long, so null means no linked event; unboxing it into a long when it is null throws
     * NullPointerException.
     */
    private Long bonaEventId;
    /**
     * Day kept as free text; nothing here parses or checks its format.
     */
    private String eventDay;
    /**
     * Setting from does not change fromProfile, and setting fromProfile does not change from; the
     * same holds for to and toProfile.
     */
    private RestProfileMinimal from;
    private String fromProfile;
    private Long id;
    private Long idMessage;
    private String joinMeUrl;
    private String meetingLocation;
    /**
     * Long rather than long, so an absent value stays null instead of reading 0.
     */
    private Long modifiedDate;
    /**
     * readByFrom and readByTo are separate per-side flags, and both are false on a new instance.
     */
    private boolean readByFrom;
    private boolean readByTo;
    /**
     * runningTimeFrom and runningTimeTo are a paired start and end, each nullable and stored as
     * given.
     */
    private Long runningTimeFrom;
    private Long runningTimeTo;
    private boolean sendToExternalUsers;
    /**
     * Status is a boxed Long here, while UpdateMeetingStatusRequestLegacy holds it as an int, so
     * moving a value between them needs a null check and a narrowing cast.
     */
    private Long status;
    private String subject;
    private String teamsId;
    private RestProfileMinimal to;
    private String toProfile;
    private String type;
    /**
     * Defaults to false and is set on its own; the class does not derive it from joinMeUrl,
     * teamsId or meetingLocation.
     */
    private boolean virtual;

    public String getBody() {
        return body;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public String getEventDay() {
        return eventDay;
    }

    public RestProfileMinimal getFrom() {
        return from;
    }

    public String getFromProfile() {
        return fromProfile;
    }

    public Long getId() {
        return id;
    }

    public Long getIdMessage() {
        return idMessage;
    }

    public String getJoinMeUrl() {
        return joinMeUrl;
    }

    public String getMeetingLocation() {
        return meetingLocation;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public Long getRunningTimeFrom() {
        return runningTimeFrom;
    }

    public Long getRunningTimeTo() {
        return runningTimeTo;
    }

    public Long getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeamsId() {
        return teamsId;
    }

    public RestProfileMinimal getTo() {
        return to;
    }

    public String getToProfile() {
        return toProfile;
    }

    public String getType() {
        return type;
    }

    public boolean isReadByFrom() {
        return readByFrom;
    }

    public boolean isReadByTo() {
        return readByTo;
    }

    public boolean isSendToExternalUsers() {
        return sendToExternalUsers;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setEventDay(String eventDay) {
        this.eventDay = eventDay;
    }

    public void setFrom(RestProfileMinimal from) {
        this.from = from;
    }

    public void setFromProfile(String fromProfile) {
        this.fromProfile = fromProfile;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdMessage(Long idMessage) {
        this.idMessage = idMessage;
    }

    public void setJoinMeUrl(String joinMeUrl) {
        this.joinMeUrl = joinMeUrl;
    }

    public void setMeetingLocation(String meetingLocation) {
        this.meetingLocation = meetingLocation;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setReadByFrom(boolean readByFrom) {
        this.readByFrom = readByFrom;
    }

    public void setReadByTo(boolean readByTo) {
        this.readByTo = readByTo;
    }

    public void setRunningTimeFrom(Long runningTimeFrom) {
        this.runningTimeFrom = runningTimeFrom;
    }

    public void setRunningTimeTo(Long runningTimeTo) {
        this.runningTimeTo = runningTimeTo;
    }

    public void setSendToExternalUsers(boolean sendToExternalUsers) {
        this.sendToExternalUsers = sendToExternalUsers;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTeamsId(String teamsId) {
        this.teamsId = teamsId;
    }

    public void setTo(RestProfileMinimal to) {
        this.to = to;
    }

    public void setToProfile(String toProfile) {
        this.toProfile = toProfile;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }
}

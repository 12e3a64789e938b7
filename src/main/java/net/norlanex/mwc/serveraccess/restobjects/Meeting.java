/*
 * Describes one meeting as a serializable bean: subject, body and location text, a running-time
 * range, an int status, the visitor and exhibitor on each side and a modified date. Only id and
 * status are primitives and every other number is a boxed Long, so an object from the empty
 * constructor has id 0, status 0 and each Long field null.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * A meeting of the user (/getMeetings).
 */
public class Meeting implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String subject;
    private String body;
    private String meetingLocation;
    /**
     * Boxed so a missing start time stays null; unboxing it into a long without a null check
     * throws NullPointerException, and the same holds for runningTimeTo and modifiedDate.
     */
    private Long runningTimeFrom;
    private Long runningTimeTo;
    /**
     * A plain int with no range check here: it is stored and returned as given, and reads 0 when
     * never set.
     */
    private int status;
    /**
     * The from and to fields for visitor and exhibitor are all optional Longs, so a meeting may
     * fill any mix of them, for example fromVisitor and toExhibitor with the other two left null.
     */
    private Long fromVisitor;
    private Long toVisitor;
    private Long fromExhibitor;
    private Long toExhibitor;
    private Long modifiedDate;

    public Meeting() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMeetingLocation() {
        return meetingLocation;
    }

    public void setMeetingLocation(String meetingLocation) {
        this.meetingLocation = meetingLocation;
    }

    public Long getRunningTimeFrom() {
        return runningTimeFrom;
    }

    public void setRunningTimeFrom(Long runningTimeFrom) {
        this.runningTimeFrom = runningTimeFrom;
    }

    public Long getRunningTimeTo() {
        return runningTimeTo;
    }

    public void setRunningTimeTo(Long runningTimeTo) {
        this.runningTimeTo = runningTimeTo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getFromVisitor() {
        return fromVisitor;
    }

    public void setFromVisitor(Long fromVisitor) {
        this.fromVisitor = fromVisitor;
    }

    public Long getToVisitor() {
        return toVisitor;
    }

    public void setToVisitor(Long toVisitor) {
        this.toVisitor = toVisitor;
    }

    public Long getFromExhibitor() {
        return fromExhibitor;
    }

    public void setFromExhibitor(Long fromExhibitor) {
        this.fromExhibitor = fromExhibitor;
    }

    public Long getToExhibitor() {
        return toExhibitor;
    }

    public void setToExhibitor(Long toExhibitor) {
        this.toExhibitor = toExhibitor;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}

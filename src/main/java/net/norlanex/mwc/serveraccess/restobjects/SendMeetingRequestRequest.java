/*
 * Carries a meeting request: subject, body, location, a time range, and sender and receiver ids
 * split into exhibitor and visitor. Its fields are those of SendMessageRequest plus the location
 * and the two times, with the same names and types as the matching fields of
 * GetConversationResponse.ConversationMessage. It has no logic beyond getters and setters.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class SendMeetingRequestRequest {

    String body;
    /**
     * All ids are boxed and may be null, and nothing checks that a sender or a receiver is given.
     */
    Long fromExhibitor;
    Long fromVisitor;
    String meetingLocation;
    /**
     * Both times are stored as given, with no check that both are set or that from comes before
     * to.
     */
    Long runningTimeFrom;
    Long runningTimeTo;
    String subject;
    Long toExhibitor;
    Long toVisitor;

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

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMeetingLocation() {
        return this.meetingLocation;
    }

    public void setMeetingLocation(String meetingLocation) {
        this.meetingLocation = meetingLocation;
    }

    public Long getFromVisitor() {
        return this.fromVisitor;
    }

    public void setFromVisitor(Long fromVisitor) {
        this.fromVisitor = fromVisitor;
    }

    public Long getFromExhibitor() {
        return this.fromExhibitor;
    }

    public void setFromExhibitor(Long fromExhibitor) {
        this.fromExhibitor = fromExhibitor;
    }

    public Long getToVisitor() {
        return this.toVisitor;
    }

    public void setToVisitor(Long toVisitor) {
        this.toVisitor = toVisitor;
    }

    public Long getToExhibitor() {
        return this.toExhibitor;
    }

    public void setToExhibitor(Long toExhibitor) {
        this.toExhibitor = toExhibitor;
    }
}

/*
 * Carries a subject, a body, and sender and receiver ids for one message, with plain getters and
 * setters and no validation.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class SendMessageRequest {
    String body;
    /**
     * Each side has both an exhibitor id and a visitor id. Both are boxed, so either may be null,
     * and the class does not require exactly one id per side.
     */
    Long fromExhibitor;
    Long fromVisitor;
    String subject;
    Long toExhibitor;
    Long toVisitor;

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

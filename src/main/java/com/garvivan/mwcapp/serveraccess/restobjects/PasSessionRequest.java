/*
 * Request pairing a session id with a confirmConflict flag, both set by the constructor. Only
 * sessionId has a getter and setter, and both fields are package-private.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class PasSessionRequest {
    Long sessionId;
    Boolean confirmConflict;

    public PasSessionRequest(Long sessionId, Boolean confirmConflict) {
        this.sessionId = sessionId;
        this.confirmConflict = confirmConflict;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }
}

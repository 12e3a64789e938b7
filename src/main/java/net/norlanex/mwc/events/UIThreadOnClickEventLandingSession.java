/*
 * Holds one session id as a long, set by the constructor and changeable through setIdSession.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventLandingSession {

    private long idSession;

    public UIThreadOnClickEventLandingSession(long idSession) {
        this.idSession = idSession;
    }

    public long getIdSession() {
        return idSession;
    }

    public void setIdSession(long idSession) {
        this.idSession = idSession;
    }
}

/*
 * Holds one session id as a primitive long, set by the constructor and replaceable through
 * setIdSessionSpeaker.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventSpeakerSession {

    private long idSessionSpeaker;

    public UIThreadOnClickEventSpeakerSession(long idSessionSpeaker) {
        this.idSessionSpeaker = idSessionSpeaker;
    }

    public long getIdSessionSpeaker() {
        return idSessionSpeaker;
    }

    public void setIdSessionSpeaker(long idSessionSpeaker) {
        this.idSessionSpeaker = idSessionSpeaker;
    }

}

/*
 * Holds one speaker id as a primitive long, assigned by the constructor and replaceable through
 * setIdSpeaker.
 */
package net.norlanex.mwc.events;

public class UIThreadOnclickEventSessionDetailSpeaker {

    private long idSpeaker;

    public UIThreadOnclickEventSessionDetailSpeaker(long idSpeaker) {
        this.idSpeaker = idSpeaker;
    }

    public long getIdSpeaker() {
        return idSpeaker;
    }

    public void setIdSpeaker(long idSpeaker) {
        this.idSpeaker = idSpeaker;
    }

}

/*
 * Holds a single session id as a primitive long, set by the constructor and changeable through
 * setIdSessionToday.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventHomeSessionToday {

    private long idSessionToday;

    public UIThreadOnClickEventHomeSessionToday(long idSessionToday) {
        this.idSessionToday = idSessionToday;
    }

    public long getIdSessionToday() {
        return idSessionToday;
    }

    public void setIdSessionToday(long idSessionToday) {
        this.idSessionToday = idSessionToday;
    }

}

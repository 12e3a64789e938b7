/*
 * Serializable holder that pairs a Poi with its WaitingTime and a distance, all set through
 * setters after construction.
 */
package net.norlanex.mwc.beans;

import java.io.Serializable;

import net.norlanex.mwc.entityobjects.Poi;
import net.norlanex.mwc.entityobjects.WaitingTime;

public class PoiWithWaitingTime implements Serializable {

    private Poi poi;

    private WaitingTime waitingTime;

    private Integer distance;

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public WaitingTime getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(WaitingTime waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * Unboxes the Integer field, so calling this before setDistance, or after setDistance(null),
     * throws NullPointerException.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

}

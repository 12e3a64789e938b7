/*
 * Pairs an int event id with an event name, both set only by the constructor since there are no
 * setters. toString example: (12, "Expo") gives "BonaEventId: 12, BonaEventName: Expo".
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class FilterableEventResponse {
    private int bonaEventId;
    private String eventName;

    public FilterableEventResponse(int bonaEventId, String eventName) {
        this.bonaEventId = bonaEventId;
        this.eventName = eventName;
    }

    public int getBonaEventId() {
        return bonaEventId;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public String toString() {
        return "BonaEventId: " + bonaEventId + ", BonaEventName: " + eventName;
    }
}

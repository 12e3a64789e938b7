/*
 * Pairs a list of downloadable events with a Boolean flag about updating an event, and gives the
 * pair value semantics through equals and hashCode over both fields.
 */
package com.garvivan.mwcapp.beans;

import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent;

import java.util.List;
import java.util.Objects;

public class BonaEventsContainer {
    private List<DownloadableEvent> listEvents;
    /**
     * A boxed Boolean, so it can be null as well as true or false; equals and hashCode accept null
     * here.
     */
    private Boolean mustUpdateEvent;

    public BonaEventsContainer(List<DownloadableEvent> listEvents, Boolean mustUpdateEvent) {
        this.listEvents = listEvents;
        this.mustUpdateEvent = mustUpdateEvent;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // BonaEventsContainer.
        if ((other == null) || (getClass() != other.getClass())) return false;
        final BonaEventsContainer bonaEventsIdentifier = (BonaEventsContainer) other;

        // to compare two object instances, we use the java utility method equal,
        // instead of the equal method (in case any of them is null)
        return java.util.Objects.equals(listEvents, bonaEventsIdentifier.listEvents) &&
                java.util.Objects.equals(mustUpdateEvent, bonaEventsIdentifier.mustUpdateEvent);
    }

    public List<DownloadableEvent> getListEvents() {
        return listEvents;
    }

    public Boolean getMustUpdateEvent() {
        return mustUpdateEvent;
    }

    /**
     * Hashes the same two fields that equals compares, so equal containers share a hash. Calling a
     * setter while the object is a key in a hash set or map changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(listEvents, mustUpdateEvent);
    }

    public void setListEvents(List<DownloadableEvent> listEvents) {
        this.listEvents = listEvents;
    }

    public void setMustUpdateEvent(Boolean mustUpdateEvent) {
        this.mustUpdateEvent = mustUpdateEvent;
    }

    @Override
    public String toString() {
        return "BonaEventsContainer{" +
                "listEvents=" + listEvents +
                ", mustUpdateEvent=" + mustUpdateEvent +
                '}';
    }
}

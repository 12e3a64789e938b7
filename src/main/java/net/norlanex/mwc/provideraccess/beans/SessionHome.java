/*
 * Describes one session as a Serializable value for list rows and cards: its id and name, whether
 * the user has notes on it or marked it favourite, where and when it happens and a colour. Date
 * and hours are kept as strings exactly as given, and the day as a separate int. Nothing here
 * parses them or checks that they agree.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

/**
 * A session as the agenda lists and cards show it: note and favourite flags, location, day and hours, track colour.
 */
public class SessionHome implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so null is a possible id; unboxing it into a long throws NullPointerException.
     */
    private Long id;
    private String name;
    /**
     * Set from outside; this class does not track notes itself, so the flag stays as it is until a
     * setter or a new instance replaces it.
     */
    private boolean notes;
    private boolean favourite;
    private String location;
    /**
     * No parsing happens here, so a caller that orders sessions by time must parse these strings
     * itself.
     */
    private String eventDate;
    private String startTime;
    private String endTime;
    private int day;
    private String color;

    /**
     * Ten positional arguments, with two adjacent booleans (notes, favourite) and three Strings in
     * a row for date and times, so swapped arguments still compile.
     */
    public SessionHome(Long id, String name, boolean notes, boolean favourite, String location, String eventDate, String startTime, String endTime, int day, String color) {
        this.id = id;
        this.name = name;
        this.notes = notes;
        this.favourite = favourite;
        this.location = location;
        this.eventDate = eventDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.day = day;
        this.color = color;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNotes() {
        return notes;
    }

    public void setNotes(boolean notes) {
        this.notes = notes;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

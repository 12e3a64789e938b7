/*
 * Holds one event day with plain getters and setters. runningTime and timezoneOffset are boxed
 * Longs, so either can be null when absent, and nothing here combines them into a local time.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A day of the event (sync entity "eventDay"): its name, start time and time zone offset.
 */
public class EventDay implements Serializable {

    /**
     * Kept at a fixed value: changing it makes objects serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long modifiedDate;
    private long id;
    private String name;
    private Long runningTime;
    private Long timezoneOffset;

    public EventDay() {
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(Long runningTime) {
        this.runningTime = runningTime;
    }

    public Long getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(Long timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }
}

/*
 * Holds one event day: its id, the owning event's id, a name, a type string, a running time and a
 * timezone offset, each set through a plain setter.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestEventDay implements Serializable {
    private long bonaEventId;
    private long id;
    private String name;
    private long runningTime;
    /**
     * The only boxed number here, so it can be null when no offset is given. Unboxing a null value
     * into an int would throw a NullPointerException.
     */
    private Integer timezoneOffset;
    private String type;

    public long getBonaEventId() {
        return bonaEventId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getRunningTime() {
        return runningTime;
    }

    public Integer getTimezoneOffset() {
        return timezoneOffset;
    }

    public String getType() {
        return type;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRunningTime(long runningTime) {
        this.runningTime = runningTime;
    }

    public void setTimezoneOffset(Integer timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public void setType(String type) {
        this.type = type;
    }
}

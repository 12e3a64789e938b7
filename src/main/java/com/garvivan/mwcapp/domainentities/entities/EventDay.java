/*
 * Holds one event day as a serializable value object: an id, a name, an optional timezone offset,
 * a running time, a type string and the id of the event it belongs to. Values arrive through the
 * six-argument constructor, or through the no-argument constructor followed by setters, and the
 * accessors only copy them in and out without validating or deriving anything.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class EventDay implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1;

    /**
     * Four distinct negative ids exposed as constants; no code in this class assigns them or
     * compares against them.
     */
    public static final int ID_ALL_DAYS = -1;
    public static final int ID_FAVS = -2;
    public static final int ID_PRE_DAYS = -3;
    public static final int ID_POST_DAYS = -4;

    private long id;

    @NonNull
    private String name;

    /**
     * Boxed and so may be null; unboxing a null value throws NullPointerException.
     */
    private Integer timezoneOffset;

    @NonNull
    private long runningTime;

    @NonNull
    private String type;

    private List<Session> sessions;

    @NonNull
    private long bonaEventId;

    public EventDay(long id, @NonNull String name, Integer timezoneOffset, long runningTime, String type, long bonaEventId) {
        this.id = id;
        this.name = name;
        this.timezoneOffset = timezoneOffset;
        this.runningTime = runningTime;
        this.type = type;
        this.bonaEventId = bonaEventId;
    }

    public EventDay() {
    }

    public long getBonaEventId() {
        return this.bonaEventId;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public long getRunningTime() {
        return this.runningTime;
    }

    public Integer getTimezoneOffset() {
        return this.timezoneOffset;
    }

    public String getType() {
        return this.type;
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

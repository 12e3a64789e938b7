/*
 * Holds one event day's values exactly as passed to the constructor and reads them back through
 * getters, with no setters and no checks.
 */
package app.core;

/**
 * A row of event_day.
 */
public class EventDayRow {
    private long id;
    private String name;
    private String type;
    /**
     * Boxed Integer, so it may be null; unboxing it from getTimezoneOffset into an int throws when
     * it is absent.
     */
    private Integer timezoneOffset;
    private Long runningTime;
    private Long bonaEventId;

    /**
     * Only id is primitive, so the other five values may be null.
     */
    public EventDayRow(long id, String name, String type, Integer timezoneOffset, Long runningTime, Long bonaEventId) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.timezoneOffset = timezoneOffset;
        this.runningTime = runningTime;
        this.bonaEventId = bonaEventId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Integer getTimezoneOffset() {
        return timezoneOffset;
    }

    public Long getRunningTime() {
        return runningTime;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }
}

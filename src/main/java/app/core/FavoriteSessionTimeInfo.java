package app.core;

/**
 * A favourite session's id, name, start and end times and the running time of its event day.
 */
public final class FavoriteSessionTimeInfo {
    public final long sessionId;
    public final String sessionName;
    public final long runningTimeFrom;
    public final long runningTimeTo;
    public final long eventDayRunningTime;

    public FavoriteSessionTimeInfo(long sessionId, String sessionName, long runningTimeFrom, long runningTimeTo, long eventDayRunningTime) {
        this.sessionId = sessionId;
        this.sessionName = sessionName;
        this.runningTimeFrom = runningTimeFrom;
        this.runningTimeTo = runningTimeTo;
        this.eventDayRunningTime = eventDayRunningTime;
    }
}

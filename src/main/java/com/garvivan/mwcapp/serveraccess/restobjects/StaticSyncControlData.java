/*
 * Tells a static sync which files to fetch: a timestamp plus two lists of StaticSyncFile, daily
 * files and delta files. It only stores and returns these values; it has no logic that picks
 * between the lists or compares timestamps.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.util.List;

public class StaticSyncControlData {
    private long timeStamp;
    private List<StaticSyncFile> dailyFiles;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<StaticSyncFile> getDailyFiles() {
        return dailyFiles;
    }

    public void setDailyFiles(List<StaticSyncFile> dailyFiles) {
        this.dailyFiles = dailyFiles;
    }

    public List<StaticSyncFile> getDeltaFiles() {
        return deltaFiles;
    }

    public void setDeltaFiles(List<StaticSyncFile> deltaFiles) {
        this.deltaFiles = deltaFiles;
    }

    /**
     * Declared after its accessors; field order in the class has no effect on how the getters and
     * setters behave.
     */
    private List<StaticSyncFile> deltaFiles;
}

/*
 * Pairs a file reference string with a long timestamp as a plain setter-filled bean; timeStamp
 * reads 0 until it is set.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class StaticSyncFile {
    
    private String file;

    private long timeStamp;

    public StaticSyncFile() {
    }

    public String getFile() {
        return file;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}

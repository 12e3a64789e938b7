package net.norlanex.mwc.beans;

import java.io.Serializable;

/**
 * Where a track starts in a day's list of sessions: the position of its first row and the track name.
 */
public class IndexTrack implements Serializable {

    private static final long serialVersionUID = 1L;

    private int position;
    private String track;

    public IndexTrack(int position, String track) {
        this.position = position;
        this.track = track;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }
}

/*
 * Holds an event key with three independent flags: current, downloadable and upcoming. Nothing
 * here keeps the flags exclusive, so one event may be both current and upcoming. The no-argument
 * constructor leaves all three false and the key 0.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

/**
 * BonaEvent entity/domain model.
 */
public class BonaEvent implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    private boolean current;
    private boolean downloadable;
    private boolean upcoming;

    public BonaEvent(long id, boolean current, boolean downloadable, boolean upcoming) {
        this.id = id;
        this.current = current;
        this.downloadable = downloadable;
        this.upcoming = upcoming;
    }

    public BonaEvent() {
    }

    public boolean getCurrent() {
        return current;
    }

    public boolean getDownloadable() {
        return downloadable;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the same field as getCurrent, just as isDownloadable matches getDownloadable;
     * upcoming has only the is form.
     */
    public boolean isCurrent() {
        return current;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public boolean isUpcoming() {
        return upcoming;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUpcoming(boolean upcoming) {
        this.upcoming = upcoming;
    }
}

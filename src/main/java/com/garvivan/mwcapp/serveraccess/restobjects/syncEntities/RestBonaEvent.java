/*
 * Holds an event's id and three flags, and compares by value over all four fields. The constructor
 * sets id, current and downloadable, while upcoming starts false and changes only through its
 * setter.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;
import java.util.Objects;

public class RestBonaEvent implements Serializable {
    /**
     * A fixed id lets serialized instances still be read after the class is recompiled, as long as
     * the field layout stays compatible.
     */
    public static final long serialVersionUID = 536871008L;

    private long id;
    private boolean current;
    private boolean downloadable;
    private boolean upcoming;

    public RestBonaEvent(long id, boolean current, boolean downloadable) {
        this.id = id;
        this.current = current;
        this.downloadable = downloadable;
    }

    /**
     * Equal only if the id and every flag match, so the same id with a different current value
     * counts as a distinct event.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RestBonaEvent that = (RestBonaEvent) o;
        return id == that.id &&
                current == that.current &&
                downloadable == that.downloadable &&
                upcoming == that.upcoming;
    }

    public long getId() {
        return id;
    }

    /**
     * Hashes the same four fields that equals compares, so equal objects share a hash. Changing
     * any field after storing the object in a hash-based set or map leaves it filed under the old
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, current, downloadable, upcoming);
    }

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

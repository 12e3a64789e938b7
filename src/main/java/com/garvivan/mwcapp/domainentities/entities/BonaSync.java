/*
 * Records one timestamp for a sync against an event key held in bonaEventId, with its own id.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

/**
 * BonaSync entity/domain model.
 */
public class BonaSync implements Serializable{

    private static final long serialVersionUID = 1L;

    private long id;
    private long timestamp;
    private long bonaEventId;

    public BonaSync(long id, long timestamp, long bonaEventId) {
        this.id = id;
        this.timestamp = timestamp;
        this.bonaEventId = bonaEventId;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Overload for boxed ids; a null argument throws NullPointerException when it is unboxed into
     * the primitive field.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public BonaSync() {
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    /**
     * Boxes the primitive field on return, so the result is never null; an unset id reads as 0.
     */
    public Long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

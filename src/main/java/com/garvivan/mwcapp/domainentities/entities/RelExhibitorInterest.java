/*
 * Links an Exhibitor to an Interest through ownerId and relatedId, and can also carry the two
 * objects once their setters are called. The ids and the objects are stored separately, and no
 * setter derives one from the other.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelExhibitorInterest implements Serializable {

    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    private Exhibitor exhibitor;
    /**
     * Null after either constructor. setInterest stores the object without reading its id, so
     * relatedId keeps its earlier value.
     */
    private Interest interest;

    public RelExhibitorInterest(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    /**
     * All ids are 0 and both references are null until set.
     */
    public RelExhibitorInterest() {
    }

    public Exhibitor getExhibitor() {
        return exhibitor;
    }

    public Interest getInterest() {
        return interest;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public void setExhibitor(Exhibitor exhibitor) {
        this.exhibitor = exhibitor;
    }

    public void setInterest(Interest interest) {
        this.interest = interest;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}

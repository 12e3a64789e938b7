/*
 * Links one Interest to another, stored as interest and parentInterest, alongside three long ids.
 * Both references have the same type, and their setters neither read nor change ownerId or
 * relatedId. Which id corresponds to which reference rests with the caller.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class RelInterestParentInterest implements Serializable {

    private static final long serialVersionUID = 1L;
    private long seqNo;
    private long ownerId;
    private long relatedId;
    private Interest interest;
    /**
     * Null after construction; it is set only through setParentInterest.
     */
    private Interest parentInterest;

    public RelInterestParentInterest(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    /**
     * Leaves ids at 0 and both Interest references null.
     */
    public RelInterestParentInterest() {
    }

    public Interest getInterest() {
        return interest;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Interest getParentInterest() {
        return parentInterest;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public void setInterest(Interest interest) {
        this.interest = interest;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setParentInterest(Interest parentInterest) {
        this.parentInterest = parentInterest;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}

/*
 * Serializable row tying an interest to an owner, with a sequence number, the owner's id, the
 * related item's id and a free-text description. All ids are primitive longs, so an unset one
 * reads 0 rather than null. Values come from the four-argument constructor or from setters after
 * the empty constructor.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities;

import java.io.Serializable;

public class RestProfileInterest implements Serializable {
    /**
     * seqNo is only stored and returned here; this class neither sorts nor compares by it.
     */
    private long seqNo;
    private long ownerId;
    private long relatedId;
    /**
     * Free text, null unless it is passed to the constructor or set.
     */
    private String otherInterestDescription;

    public RestProfileInterest() {
    }

    public RestProfileInterest(long seqNo, long ownerId, long relatedId, String otherInterestDescription) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.otherInterestDescription = otherInterestDescription;
    }

    public String getOtherInterestDescription() {
        return otherInterestDescription;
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

    public void setOtherInterestDescription(String otherInterestDescription) {
        this.otherInterestDescription = otherInterestDescription;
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

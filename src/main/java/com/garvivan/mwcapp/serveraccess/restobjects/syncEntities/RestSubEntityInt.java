/*
 * Mutable bean linking an owner id to a numeric related id, with a sequence number and a sponsor
 * type string. It is Serializable and has only plain getters and setters with no validation.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestSubEntityInt implements Serializable {

    private long ownerId;
    /**
     * Numeric counterpart of the String relatedId in RestSubEntityString; it reads as 0 until set.
     */
    private long relatedId;
    private long seqNo;
    private String sponsorType;

    public long getOwnerId() {
        return this.ownerId;
    }

    public long getRelatedId() {
        return this.relatedId;
    }

    public long getSeqNo() {
        return this.seqNo;
    }

    public String getSponsorType() {
        return sponsorType;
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

    public void setSponsorType(String sponsorType) {
        this.sponsorType = sponsorType;
    }
}

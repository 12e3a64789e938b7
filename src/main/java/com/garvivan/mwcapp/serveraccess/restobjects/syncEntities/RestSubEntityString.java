/*
 * Same owner, related-id and sequence shape as RestSubEntityInt, but the related id is a String
 * and there is no sponsor type. Unlike that class, it is not Serializable.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

public class RestSubEntityString {
    private long ownerId;
    private String relatedId;
    private long seqNo;

    public long getOwnerId() {
        return this.ownerId;
    }

    public String getRelatedId() {
        return this.relatedId;
    }

    public long getSeqNo() {
        return this.seqNo;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}

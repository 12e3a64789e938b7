/*
 * Holds four nullable Long values (modifiedDate, seqNo, ownerId, relatedId) used as entries in
 * Exhibitor's link lists. It is a plain serializable bean without equals or hashCode, so two
 * entries with equal values are still different objects to list lookups.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class ExhibitorSubEntityIntKey implements Serializable
{
    /**
     * Negative values are legal for serialVersionUID; only equality with the stream's value
     * matters.
     */
    private static final long serialVersionUID = -4246043406837967616L;
    private Long modifiedDate;
    private Long seqNo;
    private Long ownerId;
    private Long relatedId;

    public ExhibitorSubEntityIntKey() {}

    /**
     * All parameters share one type; keep the declared order.
     */
    public ExhibitorSubEntityIntKey(Long modifiedDate, Long seqNo, Long ownerId, Long relatedId) {
        this.modifiedDate = modifiedDate;
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Long getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(Long seqNo) {
        this.seqNo = seqNo;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(Long relatedId) {
        this.relatedId = relatedId;
    }

}

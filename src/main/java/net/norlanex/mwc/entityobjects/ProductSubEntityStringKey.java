/*
 * Mirrors ProductSubEntityIntKey except that relatedId is a String; it is a serializable bean with
 * plain accessors, no checks and identity-based equality.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class ProductSubEntityStringKey implements Serializable
{
    private static final long serialVersionUID = -596958229832969287L;

    private Long modifiedDate;
    private Long seqNo;
    private Long ownerId;
    /**
     * String rather than Long, so moving a value between the two key classes needs an explicit
     * parse or toString, and a non-numeric value cannot become a Long.
     */
    private String relatedId;

    public ProductSubEntityStringKey() {}

    /**
     * Only relatedId differs in type, so it cannot be swapped with the Long arguments, but those
     * three can still be swapped with each other.
     */
    public ProductSubEntityStringKey(Long modifiedDate, Long seqNo, Long ownerId, String relatedId) {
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

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

}

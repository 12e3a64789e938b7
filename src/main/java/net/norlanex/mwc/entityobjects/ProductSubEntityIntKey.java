/*
 * Serializable bean of four nullable Long values (modifiedDate, seqNo, ownerId, relatedId) with
 * accessors only and no checks, so instances compare by identity.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class ProductSubEntityIntKey implements Serializable
{
    /**
     * Same value as ProductSubEntityStringKey; there is no conflict, because the serialized form
     * also records the class name.
     */
    private static final long serialVersionUID = -596958229832969287L;

    private Long modifiedDate;
    private Long seqNo;
    private Long ownerId;
    private Long relatedId;

    public ProductSubEntityIntKey() {}

    /**
     * Every parameter is Long, so arguments in the wrong order still compile; follow the declared
     * order.
     */
    public ProductSubEntityIntKey(Long modifiedDate, Long seqNo, Long ownerId, Long relatedId) {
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

/*
 * Holds four nullable Long values (modifiedDate, seqNo, ownerId, relatedId) as a serializable bean
 * with plain accessors and no validation, equality or hashing.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class DownloadableSubEntityIntKey implements Serializable
{
    /**
     * Same value as in PoiSubEntityIntKey; that causes no clash because serialization also matches
     * on class name, but changing it breaks reading older streams.
     */
    private static final long serialVersionUID = 4099173397313730434L;

    private Long modifiedDate;
    private Long seqNo;
    private Long ownerId;
    private Long relatedId;

    public DownloadableSubEntityIntKey() {}

    /**
     * All four parameters are Long, so any swapped order compiles; pass them as declared.
     */
    public DownloadableSubEntityIntKey(Long modifiedDate, Long seqNo, Long ownerId, Long relatedId) {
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

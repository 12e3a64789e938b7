/*
 * Carries one link row, two ids and its seqNo, set once by the constructor and read only through
 * the getters; there are no setters.
 */
package app.core;

/**
 * A row of product_interest.
 */
public class InterestData {
    private long seqNo;
    private long ownerId;
    private long relatedId;

    public InterestData(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getRelatedId() {
        return relatedId;
    }
}

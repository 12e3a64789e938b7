package app.core;

/**
 * A row of poi_foodMenu: the food menu a point of interest offers.
 */
public class FoodEntity {
    private long seqNo;
    private long ownerId;
    private long relatedId;

    public FoodEntity(long seqNo, long ownerId, long relatedId) {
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

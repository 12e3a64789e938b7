/*
 * Holder of one product_downloadable row set through its constructor; both owner and related ids
 * are numeric.
 */
package app.core;

/**
 * A row of product_downloadable.
 */
public class ProductDownloadable {
    private long seqNo;
    private long ownerId;
    /**
     * Unlike ProductImage, relatedId here is a long.
     */
    private long relatedId;

    public ProductDownloadable(long seqNo, long ownerId, long relatedId) {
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

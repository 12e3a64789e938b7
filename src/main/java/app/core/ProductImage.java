/*
 * Holder of one product_image row, filled by ProductDao_Impl.getImages.
 */
package app.core;

/**
 * A row of product_image.
 */
public class ProductImage {
    private long seqNo;
    private long ownerId;
    /**
     * A String, holding the image URL.
     */
    private String relatedId;

    public ProductImage(long seqNo, long ownerId, String relatedId) {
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

    public String getRelatedId() {
        return relatedId;
    }
}

/*
 * Links a Product to a Downloadable by three long ids and optional references to both objects. The
 * object setters store their argument without copying its id. ownerId and relatedId change only
 * through the constructor or their own setters.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class RelProductDownloadable implements Serializable {

    private static final long serialVersionUID = 1L;
    private long seqNo;
    private long ownerId;
    private long relatedId;
    private Product product;
    /**
     * Null after either constructor; serialized with this object once it has been set.
     */
    private Downloadable downloadable;

    public RelProductDownloadable(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    /**
     * Every id is 0 and both references are null here.
     */
    public RelProductDownloadable() {
    }

    public Downloadable getDownloadable() {
        return downloadable;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Product getProduct() {
        return product;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public void setDownloadable(Downloadable downloadable) {
        this.downloadable = downloadable;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}

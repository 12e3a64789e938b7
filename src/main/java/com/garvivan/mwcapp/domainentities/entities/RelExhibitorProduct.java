/*
 * Stores an Exhibitor–Product link as seqNo, ownerId and relatedId, plus optional Exhibitor and
 * Product objects. The setters for those objects store them without reading their ids. ownerId and
 * relatedId change only when set directly or through the constructor.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelExhibitorProduct implements Serializable {

    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    /**
     * Both references start null; once set, they are written out when this object is serialized.
     */
    private Exhibitor exhibitor;
    private Product product;

    public RelExhibitorProduct(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    /**
     * Leaves every id at 0 and both references null.
     */
    public RelExhibitorProduct() {
    }

    public Exhibitor getExhibitor() {
        return exhibitor;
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

    public void setExhibitor(Exhibitor exhibitor) {
        this.exhibitor = exhibitor;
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

/*
 * Carries an Exhibitor–Product pairing under its own type, as three long ids and optional
 * references to both objects. The constructor fills only the ids, and the object setters leave the
 * ids untouched. Callers must therefore keep ownerId and relatedId matching the stored objects.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelExhibitorProductCba implements Serializable {

    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;

    /**
     * Null until setExhibitor or setProduct runs; serialized with this object when set.
     */
    private Exhibitor exhibitor;
    private Product product;

    public RelExhibitorProductCba(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    /**
     * All ids default to 0 here.
     */
    public RelExhibitorProductCba() {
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

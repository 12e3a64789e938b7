/*
 * Links a Product to an Interest. Setting either object also copies its id into the matching
 * field: the product's id into ownerId and the interest's id into relatedId. setOwnerId and
 * setRelatedId still overwrite the ids directly, so calling them afterwards leaves ids that no
 * longer match the stored objects.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelProductInterest implements Serializable {

    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    private Product product;
    private Interest interest;

    public RelProductInterest(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    public RelProductInterest() {
    }

    public Interest getInterest() {
        return interest;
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

    // Also syncs the related id with the interest's id
    public void setInterest(@NonNull Interest interest) {
        this.interest = interest;
        // The field is assigned first, so a null argument stores null and then throws
        // NullPointerException at getId, leaving relatedId unchanged.
        this.relatedId = interest.getId();
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    // Also syncs the owner id with the product's id
    public void setProduct(@NonNull Product product) {
        this.product = product;
        // For example, a product whose getId returns 42 sets ownerId to 42, replacing whatever the
        // constructor stored.
        this.ownerId = product.getId();
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}

/*
 * Ties an image URL to an owner through ownerId, with an optional Product reference. There is no
 * relatedId: the string imageUrl takes its place. setProduct does not change ownerId.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelProductImage implements Serializable {

    private static final long serialVersionUID = 1L;
    private long seqNo;
    private long ownerId;
    private String imageUrl;
    private Product product;

    public RelProductImage(long seqNo, long ownerId, @NonNull String imageUrl) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves imageUrl and product null and both ids at 0.
     */
    public RelProductImage() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Product getProduct() {
        return product;
    }

    public long getSeqNo() {
        return seqNo;
    }

    /**
     * Accepts any string, including null.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}

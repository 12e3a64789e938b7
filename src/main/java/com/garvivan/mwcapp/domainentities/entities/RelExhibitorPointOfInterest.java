/*
 * Links an Exhibitor to a PointOfInterest and also stores a boothType string alongside the three
 * long ids. The exhibitor and pointOfInterest references are filled only through their setters and
 * leave the ids unchanged. boothType can be set either at construction or later.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelExhibitorPointOfInterest implements Serializable {

    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    @NonNull
    private String boothType;
    private Exhibitor exhibitor;
    private PointOfInterest pointOfInterest;

    public RelExhibitorPointOfInterest(long seqNo, long ownerId, long relatedId,@NonNull String boothType) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.boothType = boothType;
    }

    /**
     * Leaves boothType null as well as the ids at 0 and both references null.
     */
    public RelExhibitorPointOfInterest() {
    }

    public String getBoothType() {
        return boothType;
    }

    public Exhibitor getExhibitor() {
        return exhibitor;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public PointOfInterest getPointOfInterest() {
        return pointOfInterest;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public long getSeqNo() {
        return seqNo;
    }

    /**
     * Accepts any string, including null, and replaces the value given at construction.
     */
    public void setBoothType(String boothType) {
        this.boothType = boothType;
    }

    public void setExhibitor(Exhibitor exhibitor) {
        this.exhibitor = exhibitor;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPointOfInterest(PointOfInterest pointOfInterest) {
        this.pointOfInterest = pointOfInterest;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}

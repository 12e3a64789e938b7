/*
 * Records a PointOfInterest–FoodAvailability link as seqNo, ownerId and relatedId, with optional
 * references to the two objects. The references are set only after construction, through their
 * setters. They never feed back into the ids, so the ids and the objects can differ until the
 * caller aligns them.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelPointOfInterestFoodAvailability implements Serializable {

    /**
     * Explicit serialization version; any referenced objects that have been set are serialized too
     * and must be serializable.
     */
    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    private PointOfInterest pointOfInterest;
    private FoodAvailability foodAvailability;

    /**
     * Fills only the ids; pointOfInterest and foodAvailability remain null.
     */
    public RelPointOfInterestFoodAvailability(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    /**
     * Every id is 0 and both references are null until the setters run.
     */
    public RelPointOfInterestFoodAvailability() {
    }

    public FoodAvailability getFoodAvailability() {
        return foodAvailability;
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

    public void setFoodAvailability(FoodAvailability foodAvailability) {
        this.foodAvailability = foodAvailability;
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

/*
 * Holds one PointOfInterest–FoodMenu link as three long ids and two optional object references.
 * The object setters store their argument and leave ownerId and relatedId as they were. Ids and
 * objects are therefore set independently.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelPointOfInterestFoodMenu implements Serializable {

    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    private PointOfInterest pointOfInterest;
    /**
     * Null until setFoodMenu is called; it is serialized along with this object when set.
     */
    private FoodMenu foodMenu;

    public RelPointOfInterestFoodMenu(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    /**
     * Leaves ids at 0 and both references null.
     */
    public RelPointOfInterestFoodMenu() {
    }

    public FoodMenu getFoodMenu() {
        return foodMenu;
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

    public void setFoodMenu(FoodMenu foodMenu) {
        this.foodMenu = foodMenu;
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

/*
 * Links an owner, by ownerId, to an interest, by relatedId, with a seqNo and an optional free-text
 * otherInterestDescription. The Attendee and Interest objects are filled only through their
 * setters. The class implements Serializable directly, so serializing an instance also writes any
 * non-null linked Attendee or Interest, and those types must then be serializable too.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

@SuppressWarnings({"RedundantIfStatement", "JavaDoc"})
public class RelProfileInterest implements Serializable {
    // Changing this value makes streams written with the old value fail to deserialize with
    // InvalidClassException.
    private static final long serialVersionUID = 1L;

    @NonNull
    private long seqNo;
    @NonNull
    private long relatedId;
    @NonNull
    private long ownerId;
    private String otherInterestDescription;
    // Both linked objects stay null after either constructor until setProfile or setInterest is
    // called.
    private Attendee profile;
    private Interest interest;

    // Leaves seqNo, relatedId and ownerId at 0, and the description, profile and interest null.
    public RelProfileInterest(){}

    // Sets the three ids and the description only. For example, (1, 7, 42, null) gives getSeqNo()
    // 1, getOwnerId() 7, getRelatedId() 42 and a null description.
    public RelProfileInterest(long seqNo, long ownerId, long relatedId, String otherInterestDescription){
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.otherInterestDescription = otherInterestDescription;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public Interest getInterest() {
        return interest;
    }

    public String getOtherInterestDescription() {
        return otherInterestDescription;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Attendee getProfile() {
        return profile;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public void setInterest(Interest interest) {
        this.interest = interest;
    }

    public void setOtherInterestDescription(String otherInterestDescription) {
        this.otherInterestDescription = otherInterestDescription;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setProfile(Attendee profile) {
        this.profile = profile;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}

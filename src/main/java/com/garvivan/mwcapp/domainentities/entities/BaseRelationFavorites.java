/*
 * Holds one relation record: an owner key, a type string, a note, a three-state favorite flag, a
 * deletion flag, an int updated value and a modification time, plus an optional linked Attendee.
 * The constructor fills everything except the profile, which stays null until setProfile runs.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * BaseRelationFavorites entity/domain model.
 */
public class BaseRelationFavorites implements Serializable{

    private static final long serialVersionUID = 1L;
    @NonNull
    private long ownerId;
    @NonNull
    private String type;
    private boolean markAsDeleted;
    private int updated;
    private String note;
    /**
     * A boxed Boolean, so it has three states: true, false, or null when no value was given.
     */
    private Boolean favorite;
    @NonNull
    private long modifiedDate;
    /**
     * Not a constructor argument; it stays null until setProfile runs and is serialized along with
     * this record.
     */
    private Attendee profile;


    /**
     * Parameters do not follow field order: markAsDeleted comes first and ownerId third, so
     * callers must match this signature rather than the field list.
     */
    public BaseRelationFavorites(boolean markAsDeleted, int updated, long ownerId, String note,
                                 @NonNull String type, Boolean favorite, long modifiedDate) {
        this.markAsDeleted = markAsDeleted;
        this.updated = updated;
        this.ownerId = ownerId;
        this.note = note;
        this.type = type;
        this.favorite = favorite;
        this.modifiedDate = modifiedDate;
    }

    public BaseRelationFavorites() {
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public boolean getMarkAsDeleted() {
        return markAsDeleted;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public String getNote() {
        return note;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Attendee getProfile() {
        return profile;
    }

    public String getType() {
        return type;
    }

    public int getUpdated() {
        return updated;
    }

    /**
     * Reads the same field as getMarkAsDeleted.
     */
    public boolean isMarkAsDeleted() {
        return markAsDeleted;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setMarkAsDeleted(boolean markAsDeleted) {
        this.markAsDeleted = markAsDeleted;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setProfile(Attendee profile) {
        this.profile = profile;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }
}

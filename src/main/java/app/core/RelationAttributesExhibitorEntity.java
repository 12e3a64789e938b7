/*
 * Holds one row's values in public fields. The owner, related id and type are final and set once
 * by the constructor, while the sync state, note, favourite flag, modification time and deletion
 * mark can be changed through the setters.
 */
package app.core;

/**
 * A row of relation_attributes_exhibitor: the signed-in user's favourite flag and note on one
 * exhibitor, with its sync state (updated) and its deletion mark.
 */
public final class RelationAttributesExhibitorEntity {
    /**
     * These three are final, so changing any of them means building a new instance.
     */
    public final long ownerId;
    public final long relatedId;
    public final String type;
    public Integer updated;
    public String note;
    public Boolean favorite;
    public long modifiedDate;
    public Boolean markAsDeleted;

    public RelationAttributesExhibitorEntity(long ownerId, long relatedId, String type, Integer updated, String note, Boolean favorite, long modifiedDate, Boolean markAsDeleted) {
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.type = type;
        this.updated = updated;
        this.note = note;
        this.favorite = favorite;
        this.modifiedDate = modifiedDate;
        this.markAsDeleted = markAsDeleted;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public String getType() {
        return type;
    }

    public Integer getUpdated() {
        return updated;
    }

    public String getNote() {
        return note;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    /**
     * Turns the nullable flag into a primitive: null and FALSE both give false, and only TRUE
     * gives true, whereas getFavorite returns the raw value, null included.
     */
    public boolean isFavorite() {
        return Boolean.TRUE.equals(favorite);
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public Boolean getMarkAsDeleted() {
        return markAsDeleted;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * setNote and setFavorite leave this untouched, so a caller that changes them sets the time
     * itself.
     */
    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /** The sync state (SyncState's value) kept in the updated column. */
    public void setSyncStatus(Integer syncStatus) {
        this.updated = syncStatus;
    }

    public void setDeleted(Boolean deleted) {
        this.markAsDeleted = deleted;
    }
}

/*
 * Holds one relation_attributes_profile row as a mutable value. The constructor takes every column
 * and a getter reads each one back. Six setters change the favourite flag, sync state, date,
 * deletion mark, invitation and note. Owner, related id, type and updatedByDevice have no setter,
 * so they keep their constructed values.
 */
package app.core;

/**
 * A row of relation_attributes_profile.
 */
public class FavoriteInfo {
    private long ownerId;
    private String relatedId;
    private String type;
    private Boolean sendInvitation;
    /**
     * Holds the sync state code, which may be null: setSyncState writes it and getUpdated reads
     * it.
     */
    private Integer updated;
    private String note;
    private boolean updatedByDevice;
    /**
     * A nullable flag: getFavorite returns it as stored, while isFavorite treats null as not a
     * favourite.
     */
    private Boolean favorite;
    private long modifiedDate;
    private Boolean markAsDeleted;

    public FavoriteInfo(long ownerId, String relatedId, String type, Boolean sendInvitation, Integer updated, String note, boolean updatedByDevice, Boolean favorite, long modifiedDate, Boolean markAsDeleted) {
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.type = type;
        this.sendInvitation = sendInvitation;
        this.updated = updated;
        this.note = note;
        this.updatedByDevice = updatedByDevice;
        this.favorite = favorite;
        this.modifiedDate = modifiedDate;
        this.markAsDeleted = markAsDeleted;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getType() {
        return type;
    }

    public Boolean getSendInvitation() {
        return sendInvitation;
    }

    public Integer getUpdated() {
        return updated;
    }

    public String getNote() {
        return note;
    }

    public boolean getUpdatedByDevice() {
        return updatedByDevice;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public Boolean getMarkAsDeleted() {
        return markAsDeleted;
    }

    /**
     * For example, null and FALSE both give false; only TRUE gives true.
     */
    public boolean isFavorite() {
        return Boolean.TRUE.equals(favorite);
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    /** The sync state (SyncState's code) kept in the updated column. */
    public void setSyncState(Integer syncState) {
        this.updated = syncState;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * The name differs from the field: this writes markAsDeleted, which getMarkAsDeleted reads.
     */
    public void setDeleted(Boolean deleted) {
        this.markAsDeleted = deleted;
    }

    public void setSendInvitation(Boolean sendInvitation) {
        this.sendInvitation = sendInvitation;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

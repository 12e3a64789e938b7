/*
 * Mutable data record keyed by owner id, related id and a type string, carrying an updated value,
 * note, favorite flag, modified date and deletion mark. Equality and hash code cover all eight
 * fields, including those with setters, so changing any of them changes the hash; an instance
 * mutated while held in a HashSet or used as a HashMap key can no longer be found there. A second
 * constructor fills chosen fields with defaults from a bit mask.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RelationAttributesSpeakerEntity {

    public final long ownerId;

    public final long relatedId;

    public final String type;

    public Integer updated;

    public String note;

    public Boolean favorite;

    /**
     * Plain long, so unlike the boxed fields it can't be null; the mask constructor defaults it to
     * 0.
     */
    public long modifiedDate;

    /**
     * Set to false, not null, when the mask constructor's bit 128 is set.
     */
    public Boolean markAsDeleted;

    /**
     * Only type is null-checked; note and the boxed Integer and Boolean fields may be null.
     */
    public RelationAttributesSpeakerEntity(long ownerId, long relatedId, String type, Integer updated, String note, Boolean favorite, long modifiedDate, Boolean markAsDeleted) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.type = type;
        this.updated = updated;
        this.note = note;
        this.favorite = favorite;
        this.modifiedDate = modifiedDate;
        this.markAsDeleted = markAsDeleted;
    }

    public final Boolean getFavorite() {
        return this.favorite;
    }

    public final Boolean getMarkAsDeleted() {
        return this.markAsDeleted;
    }

    public final long getModifiedDate() {
        return this.modifiedDate;
    }

    public final String getNote() {
        return this.note;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelationAttributesSpeakerEntity)) {
            return false;
        }
        RelationAttributesSpeakerEntity relationAttributesSpeakerEntity = (RelationAttributesSpeakerEntity) other;
        if (this.ownerId != relationAttributesSpeakerEntity.ownerId) {
            return false;
        }
        if (this.relatedId != relationAttributesSpeakerEntity.relatedId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, relationAttributesSpeakerEntity.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updated, relationAttributesSpeakerEntity.updated)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.note, relationAttributesSpeakerEntity.note)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.favorite, relationAttributesSpeakerEntity.favorite)) {
            return false;
        }
        if (this.modifiedDate != relationAttributesSpeakerEntity.modifiedDate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.markAsDeleted, relationAttributesSpeakerEntity.markAsDeleted)) {
            return false;
        }
        return true;
    }

    public final long getRelatedId() {
        return this.relatedId;
    }

    public final String getType() {
        return this.type;
    }

    public final Integer getUpdated() {
        return this.updated;
    }

    @Override
    public int hashCode() {
        // Null boxed fields and a null note add 0; each step multiplies by 31 and int overflow
        // simply wraps, covering the same fields equals compares.
        int iHashCode = ((((((Long.hashCode(this.ownerId) * 31) + Long.hashCode(this.relatedId)) * 31) + this.type.hashCode()) * 31) + (this.updated == null ? 0 : this.updated.hashCode())) * 31;
        String note = this.note;
        int iHashCode2 = (iHashCode + (note == null ? 0 : note.hashCode())) * 31;
        Boolean favorite = this.favorite;
        int iHashCode3 = (((iHashCode2 + (favorite == null ? 0 : favorite.hashCode())) * 31) + Long.hashCode(this.modifiedDate)) * 31;
        Boolean markAsDeleted = this.markAsDeleted;
        return iHashCode3 + (markAsDeleted != null ? markAsDeleted.hashCode() : 0);
    }

    public final void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public final void setMarkAsDeleted(Boolean markAsDeleted) {
        this.markAsDeleted = markAsDeleted;
    }

    public final void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setUpdated(Integer updated) {
        this.updated = updated;
    }

    // bits of mask select which trailing arguments fall back to their defaults
    public RelationAttributesSpeakerEntity(long ownerId, long relatedId, String type, Integer updated, String note, Boolean favorite, long modifiedDate, Boolean markAsDeleted, int mask, DefaultConstructorMarker marker) {
        // Bits 8, 16, 32, 64 and 128 replace updated with 0, note and favorite with null,
        // modifiedDate with 0 and markAsDeleted with false; lower bits aren't checked, so ownerId,
        // relatedId and type are always used as passed. Example: mask 136 (8 + 128) keeps note,
        // favorite and modifiedDate but sets updated to 0 and markAsDeleted to false.
        this(ownerId, relatedId, type, (mask & 8) != 0 ? Integer.valueOf(0) : updated, (mask & 16) != 0 ? null : note, (mask & 32) != 0 ? null : favorite, (mask & 64) != 0 ? 0L : modifiedDate, (mask & 128) != 0 ? Boolean.FALSE : markAsDeleted);
    }

    @Override
    public String toString() {
        return "RelationAttributesSpeakerEntity(ownerId=" + this.ownerId + ", relatedId=" + this.relatedId + ", type=" + this.type + ", updated=" + this.updated + ", note=" + this.note + ", favorite=" + this.favorite + ", modifiedDate=" + this.modifiedDate + ", markAsDeleted=" + this.markAsDeleted + ')';
    }
}

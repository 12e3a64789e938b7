/*
 * Mutable record tying an owner id to a related id under a type string, plus optional note,
 * favorite, update counter, modification time and deletion flag. The mask constructor fills
 * defaults for the optional fields. equals, hashCode and toString cover all eight fields.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class RelationAttributesSessionEntity {
    /**
     * ownerId, relatedId and type are final; every other field can change through its setter after
     * construction.
     */
    public final long ownerId;
    public final long relatedId;
    public final String type;
    public Integer updated;
    public String note;
    public Boolean favorite;
    public long modifiedDate;
    public Boolean markAsDeleted;

    public RelationAttributesSessionEntity(long ownerId, long relatedId, String type, Integer updated, String note, Boolean favorite, long modifiedDate, Boolean markAsDeleted) {
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.type = type;
        this.updated = updated;
        this.note = note;
        this.favorite = favorite;
        this.modifiedDate = modifiedDate;
        this.markAsDeleted = markAsDeleted;
    }

    // Uses the default value for each optional parameter whose bit is set in mask.
    public RelationAttributesSessionEntity(long ownerId, long relatedId, String type, Integer updated, String note, Boolean favorite, long modifiedDate, Boolean markAsDeleted, int mask, DefaultConstructorMarker marker) {
        // Bit 8 sets updated to 0, bit 16 sets note to null, bit 32 sets favorite to null, bit 64
        // sets modifiedDate to 0 and bit 128 sets markAsDeleted to FALSE. Bits 1, 2 and 4 are
        // never tested, so ownerId, relatedId and type always come from the arguments, and marker
        // is never read. For example, mask 24 keeps every argument except updated, which becomes
        // 0, and note, which becomes null.
        this(ownerId, relatedId, type,
                (mask & 8) != 0 ? Integer.valueOf(0) : updated,
                (mask & 16) != 0 ? null : note,
                (mask & 32) != 0 ? null : favorite,
                (mask & 64) != 0 ? 0L : modifiedDate,
                (mask & 128) != 0 ? Boolean.FALSE : markAsDeleted);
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

    /**
     * Compares fields in declaration order and returns at the first difference.
     * Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so two boxed
     * Integer values of 5 match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof RelationAttributesSessionEntity)) {
            return false;
        } else {
            RelationAttributesSessionEntity other = (RelationAttributesSessionEntity) obj;
            // The long fields are compared by value with != because they are primitives.
            if (this.ownerId != other.ownerId) {
                return false;
            } else if (this.relatedId != other.relatedId) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, other.type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.updated, other.updated)) {
                return false;
            } else if (!Intrinsics.areEqual(this.note, other.note)) {
                return false;
            } else if (!Intrinsics.areEqual(this.favorite, other.favorite)) {
                return false;
            } else if (this.modifiedDate != other.modifiedDate) {
                return false;
            } else {
                return Intrinsics.areEqual(this.markAsDeleted, other.markAsDeleted);
            }
        }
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
        // Long.hashCode combines the high and low 32 bits, so ids that differ only above bit 31
        // still hash differently.
        int ownerHash = Long.hashCode(this.ownerId);
        int relatedHash = Long.hashCode(this.relatedId);
        // type is dereferenced without a null check, so a null type throws a NullPointerException
        // here, even though equals would accept it.
        int typeHash = this.type.hashCode();
        Integer updated = this.updated;
        int markAsDeletedHash = 0;
        int updatedHash;
        // Each nullable field adds 0 when null, which matches equals treating two nulls as equal.
        if (updated == null) {
            updatedHash = 0;
        } else {
            updatedHash = updated.hashCode();
        }

        String note = this.note;
        int noteHash;
        if (note == null) {
            noteHash = 0;
        } else {
            noteHash = note.hashCode();
        }

        Boolean favorite = this.favorite;
        int favoriteHash;
        if (favorite == null) {
            favoriteHash = 0;
        } else {
            favoriteHash = favorite.hashCode();
        }

        int modifiedDateHash = Long.hashCode(this.modifiedDate);
        Boolean markAsDeleted = this.markAsDeleted;
        if (markAsDeleted != null) {
            markAsDeletedHash = markAsDeleted.hashCode();
        }

        // Uses the same 31-multiplier chain as HashBuilder but seeds it with ownerHash instead of
        // 1. The mutable fields are included, so changing one while the object is a hash key makes
        // later lookups miss it.
        return ((((((ownerHash * 31 + relatedHash) * 31 + typeHash) * 31 + updatedHash) * 31 + noteHash) * 31 + favoriteHash) * 31 + modifiedDateHash) * 31 + markAsDeletedHash;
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

    @Override
    public String toString() {
        long ownerId = this.ownerId;
        long relatedId = this.relatedId;
        String type = this.type;
        Integer updated = this.updated;
        String note = this.note;
        Boolean favorite = this.favorite;
        long modifiedDate = this.modifiedDate;
        Boolean markAsDeleted = this.markAsDeleted;
        // Reads each field into a local first, then concatenates them; a null field prints as
        // "null".
        return "RelationAttributesSessionEntity(ownerId=" + ownerId + ", relatedId=" + relatedId + ", type=" + type + ", updated=" + updated + ", note=" + note + ", favorite=" + favorite + ", modifiedDate=" + modifiedDate + ", markAsDeleted=" + markAsDeleted + ")";
    }
}

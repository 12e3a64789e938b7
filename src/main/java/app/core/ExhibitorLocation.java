/*
 * Immutable value that holds an exhibitor location's sequence number, owner id, related id and
 * booth type, with value-based equality. equals and hashCode both use all four fields, so two
 * instances with equal fields behave the same as map keys or set members.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorLocation {

    public final long seqNo;
    public final long ownerId;
    public final long relatedId;
    /**
     * The constructor rejects a null booth type, which equals and hashCode rely on.
     */
    public final String boothType;

    public ExhibitorLocation(long seqNo, long ownerId, long relatedId, String boothType) {
        Intrinsics.checkNotNullParameter(boothType, "boothType");
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.boothType = boothType;
    }

    public final String getBoothType() {
        return this.boothType;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final long getRelatedId() {
        return this.relatedId;
    }

    public final long getSeqNo() {
        return this.seqNo;
    }

    @Override
    public String toString() {
        // The output is labelled ExhibitorLocationEntity, not with this class's name.
        return "ExhibitorLocationEntity(seqNo=" + this.seqNo + ", ownerId=" + this.ownerId + ", relatedId=" + this.relatedId + ", boothType=" + this.boothType + ")";
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31 in declaration order. For example,
        // seqNo 1, ownerId and relatedId 0, and booth type "A" give ((1*31)*31)*31 + 65 = 29856.
        return (((((Long.hashCode(this.seqNo) * 31) + Long.hashCode(this.ownerId)) * 31) + Long.hashCode(this.relatedId)) * 31) + this.boothType.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExhibitorLocation)) {
            return false;
        }
        ExhibitorLocation exhibitorLocation = (ExhibitorLocation) other;
        if (this.seqNo != exhibitorLocation.seqNo) {
            return false;
        }
        if (this.ownerId != exhibitorLocation.ownerId) {
            return false;
        }
        if (this.relatedId != exhibitorLocation.relatedId) {
            return false;
        }
        // The booth type strings are compared by content, after the cheaper comparisons of the
        // long fields.
        if (!Intrinsics.areEqual(this.boothType, exhibitorLocation.boothType)) {
            return false;
        }
        return true;
    }
}

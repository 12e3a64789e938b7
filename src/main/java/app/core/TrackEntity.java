/*
 * Immutable record of one track: a numeric trackId, a required English name, optional colour,
 * cbaTrackId, priority and bonaEventId, and three flags. The bitmask constructor fills omitted
 * parameters with defaults: null for colour, cbaTrackId and priority, false for showPopup and
 * boost, true for visibility, and 0 for bonaEventId. equals compares all nine fields, and hashCode
 * treats each null optional field as 0.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrackEntity {
    /**
     * Nullable, but the defaulting constructor gives 0 rather than null, so it is null only when
     * null is passed explicitly.
     */
    public final Long bonaEventId;
    public final Long cbaTrackId;
    public final String colour;
    public final boolean boost;
    public final String nameEN;
    public final Integer priority;
    public final boolean showPopup;
    public final long trackId;
    public final boolean visibility;

    /**
     * Only nameEN is null-checked; colour, cbaTrackId, priority and bonaEventId may be null.
     */
    public TrackEntity(long trackId, String nameEN, String colour, Long cbaTrackId, Integer priority, boolean showPopup, boolean boost, boolean visibility, Long bonaEventId) {
        Intrinsics.checkNotNullParameter(nameEN, "nameEN");
        this.trackId = trackId;
        this.nameEN = nameEN;
        this.colour = colour;
        this.cbaTrackId = cbaTrackId;
        this.priority = priority;
        this.showPopup = showPopup;
        this.boost = boost;
        this.visibility = visibility;
        this.bonaEventId = bonaEventId;
    }

    public /* synthetic */ TrackEntity(long j, String str, String str2, Long l, Integer num, boolean z, boolean z2, boolean z3, Long l2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 4 through 256 cover the seven trailing parameters; trackId and nameEN have no bit
        // and always come from the arguments. Example: mask 384 (128|256) forces visibility to
        // true and bonaEventId to 0, whatever z3 and l2 hold, while the others are taken as
        // passed.
        this(j, str, (i & 4) != 0 ? null : str2, (i & 8) != 0 ? null : l, (i & 16) != 0 ? null : num, (i & 32) != 0 ? false : z, (i & 64) != 0 ? false : z2, (i & 128) != 0 ? true : z3, (i & 256) != 0 ? Long.valueOf(0L) : l2);
    }

    public final Long getBonaEventId() {
        return this.bonaEventId;
    }

    public final boolean getBoost() {
        return this.boost;
    }

    public final Long getCbaTrackId() {
        return this.cbaTrackId;
    }

    public final String getColour() {
        return this.colour;
    }

    public final long getTrackId() {
        return this.trackId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackEntity)) {
            return false;
        }
        TrackEntity trackEntity = (TrackEntity) obj;
        // Intrinsics.areEqual treats two nulls as equal, so entities whose optional fields are
        // null on both sides still match.
        return this.trackId == trackEntity.trackId && Intrinsics.areEqual(this.nameEN, trackEntity.nameEN) && Intrinsics.areEqual(this.colour, trackEntity.colour) && Intrinsics.areEqual(this.cbaTrackId, trackEntity.cbaTrackId) && Intrinsics.areEqual(this.priority, trackEntity.priority) && this.showPopup == trackEntity.showPopup && this.boost == trackEntity.boost && this.visibility == trackEntity.visibility && Intrinsics.areEqual(this.bonaEventId, trackEntity.bonaEventId);
    }

    public final String getNameEN() {
        return this.nameEN;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    public final boolean getShowPopup() {
        return this.showPopup;
    }

    public int hashCode() {
        int iHashCode = ((Long.hashCode(this.trackId) * 31) + this.nameEN.hashCode()) * 31;
        String colour = this.colour;
        // A null optional field contributes 0, so hashing never throws and stays consistent with
        // the null-tolerant equals.
        int iHashCode2 = (iHashCode + (colour == null ? 0 : colour.hashCode())) * 31;
        Long cbaTrackId = this.cbaTrackId;
        int iHashCode3 = (iHashCode2 + (cbaTrackId == null ? 0 : cbaTrackId.hashCode())) * 31;
        Integer num = this.priority;
        int iHashCode4 = (((((((iHashCode3 + (num == null ? 0 : num.hashCode())) * 31) + Boolean.hashCode(this.showPopup)) * 31) + Boolean.hashCode(this.boost)) * 31) + Boolean.hashCode(this.visibility)) * 31;
        Long bonaEventId = this.bonaEventId;
        return iHashCode4 + (bonaEventId != null ? bonaEventId.hashCode() : 0);
    }

    public final boolean getVisibility() {
        return this.visibility;
    }

    public String toString() {
        long j = this.trackId;
        String nameEN = this.nameEN;
        String colour = this.colour;
        Long cbaTrackId = this.cbaTrackId;
        Integer priority = this.priority;
        boolean showPopup = this.showPopup;
        boolean boost = this.boost;
        boolean visibility = this.visibility;
        Long bonaEventId = this.bonaEventId;
        StringBuilder sb = new StringBuilder();
        // trackId is printed under the label "id".
        sb.append("TrackEntity(id=");
        sb.append(j);
        sb.append(", nameEN=");
        sb.append(nameEN);
        sb.append(", colour=");
        sb.append(colour);
        sb.append(", cbaTrackId=");
        sb.append(cbaTrackId);
        sb.append(", priority=");
        sb.append(priority);
        sb.append(", showPopup=");
        sb.append(showPopup);
        sb.append(", boost=");
        sb.append(boost);
        sb.append(", visibility=");
        sb.append(visibility);
        sb.append(", bonaEventId=");
        sb.append(bonaEventId);
        sb.append(")");
        return sb.toString();
    }
}

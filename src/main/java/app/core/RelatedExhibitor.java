/*
 * Holds an immutable record of an exhibitor's id, name, image URL, location, three flags and a
 * bonaEventId. Equality, hashing and toString all cover these eight fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

public final class RelatedExhibitor {
    public final long id;
    public final String name;
    public final String imageUrl;
    public final String location;
    public final boolean isFavorite;
    public final boolean isRecommended;
    public final boolean hasNotes;
    public final BonaEventId bonaEventId;

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLocation() {
        return this.location;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final boolean isRecommended() {
        return this.isRecommended;
    }

    public final boolean getHasNotes() {
        return this.hasNotes;
    }

    public final BonaEventId getBonaEventId() {
        return this.bonaEventId;
    }

    /**
     * name, imageUrl, location and bonaEventId must be non-null, and checkNotNullParameter throws
     * before any field is assigned. Only the id and the three flags accept any value.
     */
    public RelatedExhibitor(long exhibitorId, String name, String imageUrl, String location, boolean isFavorite, boolean isRecommended, boolean hasNotes, BonaEventId bonaEventId) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(bonaEventId, "bonaEventId");
        this.id = exhibitorId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.location = location;
        this.isFavorite = isFavorite;
        this.isRecommended = isRecommended;
        this.hasNotes = hasNotes;
        this.bonaEventId = bonaEventId;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + fieldHash, starting from the id's
     * hash. For example, fields hashing to 1, 2 and 3 would give (1 * 31 + 2) * 31 + 3 = 1026. Int
     * overflow simply wraps.
     */
    @Override
    public int hashCode() {
        return (((((((((((((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + this.imageUrl.hashCode()) * 31) + this.location.hashCode()) * 31) + Boolean.hashCode(this.isFavorite)) * 31) + Boolean.hashCode(this.isRecommended)) * 31) + Boolean.hashCode(this.hasNotes)) * 31) + this.bonaEventId.hashCode();
    }

    /**
     * Compares the id first as a cheap early exit, then every other field, so two exhibitors that
     * differ only in isFavorite are unequal. This is consistent with hashCode, which uses the same
     * fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelatedExhibitor)) {
            return false;
        }
        RelatedExhibitor relatedExhibitor = (RelatedExhibitor) obj;
        if (this.id != relatedExhibitor.id) {
            return false;
        }
        return Intrinsics.areEqual(this.name, relatedExhibitor.name) && Intrinsics.areEqual(this.imageUrl, relatedExhibitor.imageUrl) && Intrinsics.areEqual(this.location, relatedExhibitor.location) && this.isFavorite == relatedExhibitor.isFavorite && this.isRecommended == relatedExhibitor.isRecommended && this.hasNotes == relatedExhibitor.hasNotes && Intrinsics.areEqual(this.bonaEventId, relatedExhibitor.bonaEventId);
    }

    /**
     * Output looks like RelatedExhibitor(id=5, name=..., hasNotes=false, bonaEventId=...), with
     * strings inserted as they are.
     */
    @Override
    public String toString() {
        return "RelatedExhibitor(id=" + this.id + ", name=" + this.name + ", imageUrl=" + this.imageUrl + ", location=" + this.location + ", isFavorite=" + this.isFavorite + ", isRecommended=" + this.isRecommended + ", hasNotes=" + this.hasNotes + ", bonaEventId=" + this.bonaEventId + ")";
    }
}

/*
 * Immutable value holding the display fields of a similar session. The constructor rejects a null
 * title, track, date or imageUrl, while locationIconUrl and isFavorite may be null. equals,
 * hashCode and toString all cover all seven fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SimilarSessionUi {
    public final long id;
    public final String title;
    public final String track;
    public final String date;
    public final String locationIconUrl;
    /**
     * A nullable Boolean, so it can be true, false or null; equality treats two nulls as equal.
     */
    public final Boolean isFavorite;
    public final String imageUrl;

    /**
     * The null checks run before any field is assigned, so a rejected call leaves no instance
     * behind.
     */
    public SimilarSessionUi(long id, String title, String track, String date, String locationIconUrl, Boolean isFavorite, String imageUrl) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.id = id;
        this.title = title;
        this.track = track;
        this.date = date;
        this.locationIconUrl = locationIconUrl;
        this.isFavorite = isFavorite;
        this.imageUrl = imageUrl;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTrack() {
        return this.track;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getLocationIconUrl() {
        return this.locationIconUrl;
    }

    public final Boolean isFavorite() {
        return this.isFavorite;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because the class is final, this instanceof test accepts only SimilarSessionUi
        // instances.
        if (!(other instanceof SimilarSessionUi)) {
            return false;
        }
        SimilarSessionUi similarSessionUi = (SimilarSessionUi) other;
        return this.id == similarSessionUi.id && Intrinsics.areEqual(this.title, similarSessionUi.title) && Intrinsics.areEqual(this.track, similarSessionUi.track) && Intrinsics.areEqual(this.date, similarSessionUi.date) && Intrinsics.areEqual(this.locationIconUrl, similarSessionUi.locationIconUrl) && Intrinsics.areEqual(this.isFavorite, similarSessionUi.isFavorite) && Intrinsics.areEqual(this.imageUrl, similarSessionUi.imageUrl);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31 in declaration order, and the nullable
        // locationIconUrl and isFavorite add 0 when they are null. Changing the field order
        // changes every hash.
        int hashCode = ((((((Long.hashCode(this.id) * 31) + this.title.hashCode()) * 31) + this.track.hashCode()) * 31) + this.date.hashCode()) * 31;
        String locationIconUrl = this.locationIconUrl;
        int withLocation = (hashCode + (locationIconUrl == null ? 0 : locationIconUrl.hashCode())) * 31;
        Boolean isFavorite = this.isFavorite;
        return ((withLocation + (isFavorite != null ? isFavorite.hashCode() : 0)) * 31) + this.imageUrl.hashCode();
    }

    @Override
    public String toString() {
        long id = this.id;
        String title = this.title;
        String track = this.track;
        String date = this.date;
        // Prints all fields in declaration order, and null optional fields show as "null".
        return "SimilarSessionUi(id=" + id + ", title=" + title + ", track=" + track + ", date=" + date + ", locationIconUrl=" + this.locationIconUrl + ", isFavorite=" + this.isFavorite + ", imageUrl=" + this.imageUrl + ")";
    }
}

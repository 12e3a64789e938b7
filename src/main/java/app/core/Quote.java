/*
 * Immutable value holding an id plus four nullable strings, with equality, hashing and toString
 * over all five fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Quote {
    public final long id;

    public final String getDescription() {
        return this.description;
    }

    public final String getPictureUrl() {
        return this.pictureUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Quote)) return false;
        Quote quote = (Quote) other;
        if (this.id != quote.id) return false;
        // The string fields are compared null-safely, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.title, quote.title)) return false;
        if (!Intrinsics.areEqual(this.description, quote.description)) return false;
        if (!Intrinsics.areEqual(this.pictureUrl, quote.pictureUrl)) return false;
        if (!Intrinsics.areEqual(this.videoUrl, quote.videoUrl)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 1 with every string null gives 1, 31, 961, 29791, 923521, because each null
        // field adds 0 before the next multiply by 31.
        int result = Long.hashCode(this.id);
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (pictureUrl == null ? 0 : pictureUrl.hashCode());
        result = 31 * result + (videoUrl == null ? 0 : videoUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Quote(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", pictureUrl=" + this.pictureUrl + ", videoUrl=" + this.videoUrl + ")";
    }


    final public String title;
    final public String description;
    final public String pictureUrl;
    final public String videoUrl;
    public Quote(
                 long id,
                 String title,
                 String description, String pictureUrl,
                 String videoUrl) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.pictureUrl = pictureUrl;
        this.videoUrl = videoUrl;

    }
}

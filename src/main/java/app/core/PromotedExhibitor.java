/*
 * Holds one promoted item as an immutable value: an id, an optional description, and required
 * image and link URLs. Equality, hashing and toString are all based on these values. The companion
 * builds an instance from an AdvertisementEntity, or returns null when either URL is missing or
 * blank, so every built instance has both URLs.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PromotedExhibitor {
    public static final Companion Companion = new Companion(null);
    public final long id;

    public final String description;

    public final String imageUrl;

    public final String linkUrl;

    /**
     * Rejects a null imageUrl or linkUrl at once; only description may be null.
     */
    public PromotedExhibitor(long id, String description, String imageUrl, String linkUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(linkUrl, "linkUrl");
        this.id = id;
        this.description = description;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public final long getId() {
        return this.id;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    @Override
    public String toString() {
        return "PromotedExhibitor(id=" + this.id + ", description=" + this.description + ", imageUrl=" + this.imageUrl + ", linkUrl=" + this.linkUrl + ")";
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 31, and a null description adds 0, consistent with
        // equals treating two null descriptions as equal.
        int result = Long.hashCode(this.id);
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + this.imageUrl.hashCode();
        result = result * 31 + this.linkUrl.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromotedExhibitor)) {
            return false;
        }
        PromotedExhibitor promotedExhibitor = (PromotedExhibitor)other;
        // Intrinsics.areEqual compares without failing on null, so two instances with null
        // descriptions and the same other fields are equal.
        return this.id == promotedExhibitor.id
                && Intrinsics.areEqual(this.description, promotedExhibitor.description)
                && Intrinsics.areEqual(this.imageUrl, promotedExhibitor.imageUrl)
                && Intrinsics.areEqual(this.linkUrl, promotedExhibitor.linkUrl);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final PromotedExhibitor fromEntity(AdvertisementEntity entity) {
            Intrinsics.checkNotNullParameter(entity, "entity");
            String imageUrl = entity.getImageUrl();
            // isBlank also rejects text made only of whitespace, so an image URL of "  " yields
            // null just like a missing one.
            if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                String linkUrl = entity.getLinkUrl();
                if (linkUrl != null && !StringsKt.isBlank(linkUrl)) {
                    long id = entity.getId();
                    // The advertisement name becomes the description and may be null.
                    String description = entity.getAdvertisementName();
                    // The URLs are read from the entity a second time instead of reusing the
                    // checked values; checkNotNull fails at once if a second read returns null.
                    String checkedImageUrl = entity.getImageUrl();
                    Intrinsics.checkNotNull(checkedImageUrl);
                    String checkedLinkUrl = entity.getLinkUrl();
                    Intrinsics.checkNotNull(checkedLinkUrl);
                    return new PromotedExhibitor(
                            id,
                            description,
                            checkedImageUrl,
                            checkedLinkUrl
                    );
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }
}

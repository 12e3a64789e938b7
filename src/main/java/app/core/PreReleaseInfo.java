/*
 * Immutable value that pairs an invisibility flag with a list of feature names, with equals,
 * hashCode and toString based on both. defaultInfo supplies the all-default instance, built
 * through the mask constructor.
 */
package app.core;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreReleaseInfo {

    public static final Companion companion = new Companion(null);

    /**
     * Mask 2 makes the list argument ignored, so this instance has isInvisible false and an empty
     * list.
     */
    public static final PreReleaseInfo defaultInfo = new PreReleaseInfo(false, null, 2, null);
    public final boolean isInvisible;

    public final List poisoningFeatures;

    public PreReleaseInfo(boolean isInvisible, List<String> poisoningFeatures) {
        Intrinsics.checkNotNullParameter(poisoningFeatures, "poisoningFeatures");
        this.isInvisible = isInvisible;
        this.poisoningFeatures = poisoningFeatures;
    }

    /**
     * Bit 2 of mask substitutes an empty list for the passed list; isInvisible has no bit and is
     * always taken as given.
     */
    public PreReleaseInfo(boolean isInvisible, List poisoningFeatures, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(isInvisible, (mask & 2) != 0 ? CollectionsKt.emptyList() : poisoningFeatures);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreReleaseInfo)) {
            return false;
        }
        final PreReleaseInfo preReleaseInfo = (PreReleaseInfo) other;
        if (this.isInvisible != preReleaseInfo.isInvisible) {
            return false;
        }
        // areEqual compares the lists by element, so two distinct lists with the same names count
        // as equal.
        if (!Intrinsics.areEqual(this.poisoningFeatures, preReleaseInfo.poisoningFeatures)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For false and an empty list this gives 1237 * 31 + 1 = 38348.
        return Boolean.hashCode(isInvisible) * 31 + this.poisoningFeatures.hashCode();
    }

    @Override
    public String toString() {
        return "PreReleaseInfo(isInvisible=" + isInvisible + ", poisoningFeatures=" + poisoningFeatures + ")";

    }

    /**
     * Declares no members beyond its constructors.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}

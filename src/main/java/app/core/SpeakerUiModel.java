/*
 * Holds one speaker's display data as an immutable value: an id, four required strings, and
 * favorite and recommended flags. Equality and hashing cover all seven fields, so two models built
 * from the same data compare equal and hash alike. This lets them serve as map keys or be compared
 * to detect changed rows.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerUiModel {
    public final long id;
    public final String name;
    public final String imageUrl;
    public final String jobTitle;
    public final String companyName;
    public final boolean isFavorite;
    public final boolean isRecommended;

    /**
     * Kotlin's checkNotNullParameter throws NullPointerException for a null string, which is what
     * lets hashCode call the string fields' hashCode without a null check.
     */
    public SpeakerUiModel(long id, String name, String imageUrl, String jobTitle, String companyName, boolean isFavorite, boolean isRecommended) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(jobTitle, "jobTitle");
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.jobTitle = jobTitle;
        this.companyName = companyName;
        this.isFavorite = isFavorite;
        this.isRecommended = isRecommended;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getJobTitle() {
        return this.jobTitle;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch; strings are
     * compared with Intrinsics.areEqual, which is null-aware equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpeakerUiModel)) {
            return false;
        }
        SpeakerUiModel speakeruimodel = (SpeakerUiModel) obj;
        // The id is a primitive long, so it is compared with != rather than areEqual.
        if (this.id != speakeruimodel.id) {
            return false;
        } else if (!Intrinsics.areEqual(this.name, speakeruimodel.name)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.imageUrl, speakeruimodel.imageUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.jobTitle, speakeruimodel.jobTitle)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.companyName, speakeruimodel.companyName)) {
                    return false;
                } else if (this.isFavorite != speakeruimodel.isFavorite) {
                    return false;
                } else {
                    return this.isRecommended == speakeruimodel.isRecommended;
                }
            }
        }
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final boolean isRecommended() {
        return this.isRecommended;
    }

    /**
     * Folds each field's hash into a running total multiplied by 31. Boolean.hashCode gives 1231
     * for true and 1237 for false, so two models differing only in isFavorite have hashes that
     * differ by 6 times 31, which is 186, since only the isRecommended step follows that field.
     */
    @Override
    public int hashCode() {
        return (((((((((((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + this.imageUrl.hashCode()) * 31) + this.jobTitle.hashCode()) * 31) + this.companyName.hashCode()) * 31) + Boolean.hashCode(this.isFavorite)) * 31) + Boolean.hashCode(this.isRecommended);
    }

    /**
     * Renders every field by name in declaration order, for example SpeakerUiModel(id=1, name=...,
     * isRecommended=false).
     */
    @Override
    public String toString() {
        return "SpeakerUiModel(id=" + this.id + ", name=" + this.name + ", imageUrl=" + this.imageUrl + ", jobTitle=" + this.jobTitle + ", companyName=" + this.companyName + ", isFavorite=" + this.isFavorite + ", isRecommended=" + this.isRecommended + ')';
    }
}

/*
 * Immutable value holder for a point-of-interest category with two numeric ids, a code, an
 * optional icon and a description. Equality, hash code and string form all cover the same five
 * fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;


public final class PointOfInterestCategoryEntity {
    private final long id;
    private final long idType;

    private final String code;

    private final String icon;

    private final String description;

    /**
     * code and description must be non-null, and the constructor throws otherwise. icon may be
     * null, which equals and hashCode both allow for.
     */
    public PointOfInterestCategoryEntity(long id, long idType, String code, String icon, String description) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.idType = idType;
        this.code = code;
        this.icon = icon;
        this.description = description;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final long getId() {
        return this.id;
    }

    public final long getIdType() {
        return this.idType;
    }

    /**
     * Compares the cheap long fields first, then the strings with null-tolerant areEqual, so two
     * entities with null icons are equal when everything else matches.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointOfInterestCategoryEntity)) {
            return false;
        }
        PointOfInterestCategoryEntity pr = (PointOfInterestCategoryEntity) other;
        if (this.id != pr.id) {
            return false;
        }
        if (this.idType != pr.idType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, pr.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, pr.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, pr.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual 31 multiplier in declaration order, and a null icon
        // contributes 0. Example: with id 1 and idType 2 the first step gives 1*31 + 2 = 33, which
        // is then multiplied by 31 before the code's hash is added.
        int i = ((Long.hashCode(this.id) * 31 + Long.hashCode(this.idType)) * 31 + this.code.hashCode()) * 31;
        String icon = this.icon;
        return (i + (icon == null ? 0 : icon.hashCode())) * 31 + this.description.hashCode();
    }

    @Override
    public final String toString() {
        return "PointOfInterestCategoryEntity(id=" + this.id + ", idType=" + this.idType + ", code=" + this.code + ", icon=" + this.icon + ", description=" + this.description + ")";
    }
}

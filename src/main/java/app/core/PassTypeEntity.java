/*
 * Immutable pass type with an id, a required name, three flags, a parameters string and three
 * localized names. equals, hashCode and toString all cover the same nine fields, so instances with
 * equal fields behave alike as map keys or set members. A second constructor fills in defaults
 * selected by a bit mask.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PassTypeEntity {
    public final long id;
    public final boolean exclusion;
    public final boolean canBeUpgrade;
    public final String parameters;
    public final String nameZh;
    public final String nameEs;
    public final String nameEn;
    public final String name;
    public final boolean fastTrack;

    public PassTypeEntity(long id, String str, boolean exclusion, boolean fastTrack, boolean canBeUpgrade, String parameters, String nameEn, String nameEs, String nameZh) {
        // Only name is checked; parameters and the three localized names may be null.
        Intrinsics.checkNotNullParameter(str, "name");
        this.id = id;
        this.name = str;
        this.exclusion = exclusion;
        this.fastTrack = fastTrack;
        this.canBeUpgrade = canBeUpgrade;
        this.parameters = parameters;
        this.nameEn = nameEn;
        this.nameEs = nameEs;
        this.nameZh = nameZh;
    }

    /**
     * Bits 4, 8 and 16 reset the three flags to false, and bits 64, 128 and 256 set the localized
     * names to null. id, name and parameters are always used as passed. With i = 68 (4 plus 64),
     * exclusion becomes false and nameEn null.
     */
    public PassTypeEntity(long j, String str, boolean z, boolean z2, boolean z3, String str2, String str3, String str4, String str5, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(j, str, (i & 4) != 0 ? false : z, (i & 8) != 0 ? false : z2, (i & 16) != 0 ? false : z3, str2, (i & 64) != 0 ? null : str3, (i & 128) != 0 ? null : str4, (i & 256) != 0 ? null : str5);
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getExclusion() {
        return this.exclusion;
    }

    public final boolean getFastTrack() {
        return this.fastTrack;
    }

    public final boolean getCanBeUpgrade() {
        return this.canBeUpgrade;
    }

    public final String getParameters() {
        return this.parameters;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameEs() {
        return this.nameEs;
    }

    public final String getNameZh() {
        return this.nameZh;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Compares id, then name, then the three flags, then the four nullable strings, and stops
        // at the first difference.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PassTypeEntity)) {
            return false;
        }
        PassTypeEntity other = (PassTypeEntity) obj;
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.exclusion != other.exclusion) {
            return false;
        }
        if (this.fastTrack != other.fastTrack) {
            return false;
        }
        if (this.canBeUpgrade != other.canBeUpgrade) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parameters, other.parameters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameEn, other.nameEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameEs, other.nameEs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameZh, other.nameZh)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with a multiplier of 31. A null string adds
        // 0, and name is hashed directly because the constructor rejects a null name.
        int hashCode = ((((((((((((((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + Boolean.hashCode(this.exclusion)) * 31) + Boolean.hashCode(this.fastTrack)) * 31) + Boolean.hashCode(this.canBeUpgrade)) * 31) + (this.parameters == null ? 0 : this.parameters.hashCode())) * 31) + (this.nameEn == null ? 0 : this.nameEn.hashCode())) * 31) + (this.nameEs == null ? 0 : this.nameEs.hashCode())) * 31;
        String nameZh = this.nameZh;
        return hashCode + (nameZh != null ? nameZh.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Every field is printed, and null strings appear as null.
        return "PassTypeEntity(id=" + this.id + ", name=" + this.name + ", exclusion=" + this.exclusion + ", fastTrack=" + this.fastTrack + ", canBeUpgrade=" + this.canBeUpgrade + ", parameters=" + this.parameters + ", nameEn=" + this.nameEn + ", nameEs=" + this.nameEs + ", nameZh=" + this.nameZh + ")";
    }
}

/*
 * Immutable record of a country: a numeric id, a required name, isoAlpha2 and isoAlpha3, and three
 * more name fields. It has value equality, hashing and a readable string form over all seven
 * fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CountryEntity {
    public final long id;

    public final String name;

    public final String isoAlpha2;

    public final String isoAlpha3;

    public final String nameEn;

    public final String nameEs;

    public final String nameZh;

    public final long getId() {
        return this.id;
    }

    public final String getIsoAlpha2() {
        return this.isoAlpha2;
    }

    public final String getIsoAlpha3() {
        return this.isoAlpha3;
    }

    public final String getName() {
        return this.name;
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

    public CountryEntity(long id, String name, String isoAlpha2, String isoAlpha3, String nameEn, String nameEs, String nameZh) {
        // Only name is checked. The other strings may be null, and equals, hashCode and toString
        // all accept that.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.isoAlpha2 = isoAlpha2;
        this.isoAlpha3 = isoAlpha3;
        this.nameEn = nameEn;
        this.nameEs = nameEs;
        this.nameZh = nameZh;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountryEntity)) {
            return false;
        }
        CountryEntity that = (CountryEntity) other;
        if (this.id != that.id) {
            return false;
        }
        // Intrinsics.areEqual handles nulls, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isoAlpha2, that.isoAlpha2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isoAlpha3, that.isoAlpha3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameEn, that.nameEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameEs, that.nameEs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameZh, that.nameZh)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, in declaration order, multiplying by 31 at each step
        // with int wraparound. Example: id 1, name "A" (hash 65), all other fields null. 1*31+65 =
        // 96, times 31 = 2976, and four more multiplications give 2748398496, which wraps to
        // -1546568800. nameZh then adds 0.
        int result = (Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31;
        // A null field adds 0, so null and a string hashing to 0 collide here, but equals still
        // tells them apart.
        result = (result + (this.isoAlpha2 == null ? 0 : this.isoAlpha2.hashCode())) * 31;
        result = (result + (this.isoAlpha3 == null ? 0 : this.isoAlpha3.hashCode())) * 31;
        result = (result + (this.nameEn == null ? 0 : this.nameEn.hashCode())) * 31;
        result = (result + (this.nameEs == null ? 0 : this.nameEs.hashCode())) * 31;
        return result + (this.nameZh != null ? this.nameZh.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "CountryEntity(id=" + this.id + ", name=" + this.name + ", isoAlpha2=" + this.isoAlpha2
                + ", isoAlpha3=" + this.isoAlpha3 + ", nameEn=" + this.nameEn + ", nameEs=" + this.nameEs
                + ", nameZh=" + this.nameZh + ")";
    }
}

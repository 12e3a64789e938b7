/*
 * Immutable value type for a named interest with a numeric id and a selection flag. Equality,
 * hashing and the text form all use the same three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class InterestTag {
    public final long id;
    public final boolean isSelected;
    public final String name;

    public InterestTag(long id, String name, boolean isSelected) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterestTag)) {
            return false;
        }
        InterestTag tag = (InterestTag) obj;
        // All three fields must match, so the same tag selected and unselected counts as two
        // different values.
        return this.id == tag.id && Intrinsics.areEqual(this.name, tag.name) && this.isSelected == tag.isSelected;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over id, name and isSelected, the same fields equals compares,
        // keeping equal tags' hashes equal.
        return (((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + Boolean.hashCode(this.isSelected);
    }

    @Override
    public String toString() {
        long id = this.id;
        String name = this.name;
        boolean selected = this.isSelected;
        // For example, id 5, name Art, selected gives "InterestTag(id=5, name=Art,
        // isSelected=true)".
        return "InterestTag(id=" + id + ", name=" + name + ", isSelected=" + selected + ")";
    }
}

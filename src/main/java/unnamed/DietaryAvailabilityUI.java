/*
 * Immutable value pairing an icon URL with a name, both rejected by the constructor if null.
 * Equality, hashing and toString are built from exactly these two fields, so two instances holding
 * equal strings are interchangeable as map keys or list entries.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DietaryAvailabilityUI {
    public final String iconUrl;
    public final String name;

    public DietaryAvailabilityUI(String iconUrl, String name) {
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(name, "name");
        this.iconUrl = iconUrl;
        this.name = name;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DietaryAvailabilityUI)) {
            return false;
        }
        DietaryAvailabilityUI dietaryAvailabilityUI = (DietaryAvailabilityUI) other;
        return Intrinsics.areEqual(this.iconUrl, dietaryAvailabilityUI.iconUrl) && Intrinsics.areEqual(this.name, dietaryAvailabilityUI.name);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination; both fields are checked non-null at construction, so
        // neither hashCode call can meet null.
        return (this.iconUrl.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "DietaryAvailabilityUI(iconUrl=" + this.iconUrl + ", name=" + this.name + ")";
    }
}

/*
 * Immutable pair of a Building and its icon URL with value semantics: equality, hash and text form
 * all depend on both fields.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Building;

import kotlin.jvm.internal.Intrinsics;

public final class BuildingIcon {
    public final Building building;
    public final String iconUrl;

    /**
     * Both arguments are rejected when null, so equals and hashCode can use the fields without
     * null checks.
     */
    public BuildingIcon(Building building2, String iconUrl2) {
        Intrinsics.checkNotNullParameter(building2, "building");
        Intrinsics.checkNotNullParameter(iconUrl2, "iconUrl");
        this.building = building2;
        this.iconUrl = iconUrl2;
    }

    public final Building getBuilding() {
        return this.building;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuildingIcon)) {
            return false;
        }
        BuildingIcon other = (BuildingIcon) obj;
        // Two icons are equal only when the building and the URL both match by equals.
        return Intrinsics.areEqual(this.building, other.building) && Intrinsics.areEqual(this.iconUrl, other.iconUrl);
    }

    public int hashCode() {
        // Combines the hashes as building * 31 + url, so objects equal under equals always share a
        // hash.
        return (this.building.hashCode() * 31) + this.iconUrl.hashCode();
    }

    public String toString() {
        return "BuildingIcon(building=" + this.building + ", iconUrl=" + this.iconUrl + ')';
    }
}

/*
 * Venue record for a map entity: the constructor passes the values to Venue and also keeps its own
 * copies, which every overridden getter returns. Only entityType and locations2 can change after
 * construction, through setType and setLocations. Equality, hashing and toString cover all eleven
 * fields declared here, including stand, the one value not passed to Venue.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MapEntityLocations extends Venue
{
    /**
     * Not final, so setType can replace it after construction, which changes the results of equals
     * and hashCode.
     */
    public MapEntityType entityType;
    public final String name2;
    public final String description2;
    public final String floorName2;
    public final String imageUrl2;
    public final String areaName2;
    public final String buildingName2;
    /**
     * Not final, so setLocations can swap in another list; the list is held by reference as
     * assigned.
     */
    public List locations2;
    /**
     * Checked non-null and included in both equality and hashing.
     */
    public final List sharers2;
    public final long updatedAt;
    public final String stand;

    public MapEntityLocations(final MapEntityType entityType, final String name, final String description, final String floorName, final String imageUrl, final String areaName, final String buildingName, final List locations, final List sharers, final long updatedAt, final String stand) {
        // Java requires the super call first, so Venue receives the values before the checks below
        // run.
        super(entityType, name, description, floorName, imageUrl, areaName, buildingName, locations, sharers, updatedAt);
        // Every reference parameter is checked, so every reference field starts non-null and
        // hashCode can call hashCode on each one directly; updatedAt is a primitive and needs no
        // check.
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(floorName, "floorName");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(areaName, "areaName");
        Intrinsics.checkNotNullParameter(buildingName, "buildingName");
        Intrinsics.checkNotNullParameter(locations, "locations");
        Intrinsics.checkNotNullParameter(sharers, "sharers");
        Intrinsics.checkNotNullParameter(stand, "stand");
        this.entityType = entityType;
        this.name2 = name;
        this.description2 = description;
        this.floorName2 = floorName;
        this.imageUrl2 = imageUrl;
        this.areaName2 = areaName;
        this.buildingName2 = buildingName;
        this.locations2 = locations;
        this.sharers2 = sharers;
        this.updatedAt = updatedAt;
        this.stand = stand;
    }

    @Override
    public String getAreaName() {
        return this.areaName2;
    }

    @Override
    public String getBuildingName() {
        return this.buildingName2;
    }

    @Override
    public String getDescription() {
        return this.description2;
    }

    @Override
    public MapEntityType getType() {
        return this.entityType;
    }

    @Override
    public String getFloorName() {
        return this.floorName2;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapEntityLocations)) {
            return false;
        }
        final MapEntityLocations mapEntityLocations = (MapEntityLocations)other;
        // entityType is compared by reference and updatedAt by value, every other field goes
        // through Intrinsics.areEqual, and no state held by Venue takes part.
        return this.entityType == mapEntityLocations.entityType && Intrinsics.areEqual(this.name2, mapEntityLocations.name2) && Intrinsics.areEqual(this.description2, mapEntityLocations.description2) && Intrinsics.areEqual(this.floorName2, mapEntityLocations.floorName2) && Intrinsics.areEqual(this.imageUrl2, mapEntityLocations.imageUrl2) && Intrinsics.areEqual(this.areaName2, mapEntityLocations.areaName2) && Intrinsics.areEqual(this.buildingName2, mapEntityLocations.buildingName2) && Intrinsics.areEqual(this.locations2, mapEntityLocations.locations2) && Intrinsics.areEqual(this.sharers2, mapEntityLocations.sharers2) && this.updatedAt == mapEntityLocations.updatedAt && Intrinsics.areEqual(this.stand, mapEntityLocations.stand);
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl2;
    }

    @Override
    public List getLocations() {
        return this.locations2;
    }

    @Override
    public String getName() {
        return this.name2;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the same fields in the same order as equals, so equal objects
        // hash the same; since setType and setLocations change the hash, an instance must not be
        // mutated while it sits in a hash-based collection.
        return (((((((((this.entityType.hashCode() * 31 + this.name2.hashCode()) * 31 + this.description2.hashCode()) * 31 + this.floorName2.hashCode()) * 31 + this.imageUrl2.hashCode()) * 31 + this.areaName2.hashCode()) * 31 + this.buildingName2.hashCode()) * 31 + this.locations2.hashCode()) * 31 + this.sharers2.hashCode()) * 31 + Long.hashCode(this.updatedAt)) * 31 + this.stand.hashCode();
    }

    @Override
    public long getTimestamp() {
        return this.updatedAt;
    }

    @Override
    public void setType(final MapEntityType entityType2) {
        // Null is rejected so the non-null rule that hashCode relies on still holds after
        // mutation.
        Intrinsics.checkNotNullParameter(entityType2, "<set-?>");
        this.entityType = entityType2;
    }

    @Override
    public void setLocations(final List locations2) {
        Intrinsics.checkNotNullParameter(locations2, "<set-?>");
        this.locations2 = locations2;
    }

    public final String getStand() {
        return this.stand;
    }

    @Override
    public String toString() {
        final MapEntityType entityType = this.entityType;
        final String name2 = this.name2;
        final String description2 = this.description2;
        final String floorName2 = this.floorName2;
        final String imageUrl2 = this.imageUrl2;
        final String areaName2 = this.areaName2;
        final String buildingName2 = this.buildingName2;
        final List locations2 = this.locations2;
        final List sharers2 = this.sharers2;
        final long updatedAt = this.updatedAt;
        final String stand = this.stand;
        // Labels use name, description and so on, without the 2 suffix carried by the field names.
        return "MapEntityLocations(entityType=" + entityType + ", name=" + name2 + ", description=" + description2 + ", floorName=" + floorName2 + ", imageUrl=" + imageUrl2 + ", areaName=" + areaName2 + ", buildingName=" + buildingName2 + ", locations=" + locations2 + ", sharers=" + sharers2 + "" + updatedAt + ", stand=" + stand + ')';
    }
}

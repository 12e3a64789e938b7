/*
 * Holds the details of a map venue: an entity type, names and descriptive strings, lists of
 * locations and sharers, and a timestamp. Every object argument is checked non-null on
 * construction. Only the type and locations can be replaced afterwards, and Companion.createEmpty
 * supplies a placeholder.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public class Venue {

    public static final Companion INSTANCE = new Companion(null);
    public static final int $stable = 8;
    public final String areaName;
    public final String buildingName;
    public final String description;
    public MapEntityType entityType;
    public final String floorName;
    public final String imageUrl;
    /**
     * Not final, unlike the other lists and strings; setLocations swaps it for another list.
     */
    public List<MapLocation> locations;
    public final String name;
    public final List sharers;
    public final long timestamp;

    /**
     * Each checkNotNullParameter throws when its argument is null, so callers pass empty strings
     * or lists instead. timestamp is primitive and unchecked.
     */
    public Venue(MapEntityType entityType, String name, String description, String floorName, String imageUrl, String areaName, String buildingName, List<MapLocation> locations, List<MapLocation> sharers, long timestamp) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(floorName, "floorName");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(areaName, "areaName");
        Intrinsics.checkNotNullParameter(buildingName, "buildingName");
        Intrinsics.checkNotNullParameter(locations, "locations");
        Intrinsics.checkNotNullParameter(sharers, "sharers");
        this.entityType = entityType;
        this.name = name;
        this.description = description;
        this.floorName = floorName;
        this.imageUrl = imageUrl;
        this.areaName = areaName;
        this.buildingName = buildingName;
        this.locations = locations;
        this.sharers = sharers;
        this.timestamp = timestamp;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getBuildingName() {
        return this.buildingName;
    }

    public String getDescription() {
        return this.description;
    }

    public MapEntityType getType() {
        return this.entityType;
    }

    public String getFloorName() {
        return this.floorName;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public List<MapLocation> getLocations() {
        return this.locations;
    }

    public String getName() {
        return this.name;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setType(MapEntityType entityType) {
        // The setters apply the same non-null check as the constructor.
        Intrinsics.checkNotNullParameter(entityType, "<set-?>");
        this.entityType = entityType;
    }

    public void setLocations(List<MapLocation> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        // The list is stored by reference, so later changes the caller makes to it show through
        // getLocations.
        this.locations = list;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Venue createEmpty() {
            // Builds a new POI venue on each call, with a timestamp of 0 and empty strings and
            // lists that pass the non-null checks.
            return new Venue(MapEntityType.POI, "", "", "", "", "", "", CollectionsKt.emptyList(), CollectionsKt.emptyList(), 0L);
        }
    }
}

/*
 * An immutable value holder: the constructor sets every field once and each getter returns its
 * field unchanged, so a record never changes after it is built. Latitude and longitude are boxed
 * Doubles, so a record can carry null for either and callers must check before unboxing.
 */
package app.core;

/**
 * A point of interest found by the search: its id, name, floor, building, venue (the building code), category, position and the search row it matched.
 */
public final class PoiRecord {
    private final long id;
    private final String name;
    private final String floorName;
    private final String buildingName;
    private final String venueName;
    private final String category;
    private final Double latitude;
    private final Double longitude;
    /**
     * Kept apart from id: id names the point of interest, while rowId names the search row that
     * matched it.
     */
    private final long rowId;

    /**
     * Arguments follow the field order, with the two coordinates before rowId; two adjacent
     * long-free Strings swapped here would compile silently.
     */
    public PoiRecord(long id, String name, String floorName, String buildingName, String venueName, String category, Double latitude, Double longitude, long rowId) {
        this.id = id;
        this.name = name;
        this.floorName = floorName;
        this.buildingName = buildingName;
        this.venueName = venueName;
        this.category = category;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rowId = rowId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getCategory() {
        return category;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public long getRowId() {
        return rowId;
    }
}

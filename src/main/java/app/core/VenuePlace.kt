package app.core

/** A place on the venue map (a POI or a stand), as the map screens list, select and route to it. */
interface VenuePlace {
    val poiId: Long
    val locationId: String?
    val name: String?
    val floorName: String?
    val buildingName: String?
    val areaName: String?
    val point: GeoPoint?
    val logoUrl: String?
    val description: String?
}

/** A position on the map. */
interface GeoPoint {
    val position: Coordinates
}

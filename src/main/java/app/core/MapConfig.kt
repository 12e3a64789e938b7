package app.core

/**
 * A place on the map built by the app itself rather than read from the indoor-maps SDK: a stored
 * point of interest (MapEntities.toExhibitorItem) or the user's own position as a route start
 * (the routing sheet's "my location"). Without a point of its own it stands at its position.
 */
class MapConfig @JvmOverloads constructor(
    val position: Coordinates?,
    val altitude: Double,
    override val locationId: String? = null,
    override val buildingName: String? = null,
    override val name: String? = null,
    override val floorName: String? = null,
    override val areaName: String? = null,
    val externalId: String? = null,
    point: GeoPoint? = null,
    val features: List<*> = emptyList<Any>(),
    override val logoUrl: String? = null,
    override val description: String? = null,
    override val poiId: Long = 0,
) : VenuePlace {
    override val point: GeoPoint? = point ?: position?.let { at -> object : GeoPoint { override val position = at } }
}

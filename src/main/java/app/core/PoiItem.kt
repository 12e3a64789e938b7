package app.core

/**
 * A point-of-interest category as the map's search sheet lists it (from a PoiType row): its title,
 * icon and the category code the map filters its locations by.
 */
data class PoiItem(
    val id: Long,
    val title: String?,
    val icon: String?,
    val category: String,
)

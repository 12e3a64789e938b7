package app.core

/** One transport POI as the transport list shows it. */
data class TransportItem(
    val icon: String?,
    val name: String,
    val description: String,
    val shopSchedule: String?,
    val id: Long?,
    val buildingId: Long?,
    val type: PoiType?,
)

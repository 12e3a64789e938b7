package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Locates a POI on the map.
 *
 * Serialized as "transport_map_locate" with the fields "poi_id" and "transport".
 */
@Serializable
@SerialName("transport_map_locate")
data class MapLocateRequest(
    /** Identifier of the POI to locate on the map. */
    @SerialName("poi_id")
    val poiId: String,
    val transport: String,
) : AutoAnalyticsEvent() {
    /**
     * Prints "MapLocate" rather than the class or serial name, so logs differ from the serialized
     * tag.
     */
    override fun toString(): String = "MapLocate(poiId=$poiId, transport=$transport)"
}

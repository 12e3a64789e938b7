/*
 * Turns one local cache event into JSON for the FEATURE_LOCAL_CACHE_EVENT stat type. toJson writes
 * the fields into a fresh object under snake_case keys. It then nests that object as "data" inside
 * the JSON that BaseStat3 produces.
 */
package app.core

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class LocalCacheEventStat(
    @SerializedName("channelUrl") private val channelUrl: String,
    @SerializedName("startingPoint") private val startingPoint: Long,
    @SerializedName("measuredOn") private val measuredOn: LoadType,
    @SerializedName("event") private val event: CacheResult,
    @SerializedName("maxDbSize") private val maxDbSize: Long,
    @SerializedName("messageInitPolicy") private val messageInitPolicy: String?,
    @SerializedName("useLocalCache") private val useLocalCache: Boolean,
    @SerializedName("collectionId") private val collectionId: String? = null,
) : BaseStat3(StatEventType.FEATURE_LOCAL_CACHE_EVENT) {
    override fun toJson(): JsonObject =
        JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("starting_point", startingPoint)
            // Enum values are sent as their lowercased constant names, and messageInitPolicy is
            // also lowercased, so "ABC" becomes "abc". A null policy stays null and, like
            // collectionId, goes through JsonUtils2.addNullableProperty instead of addProperty.
            addProperty("measured_on", measuredOn.name.lowercase())
            addProperty("event", event.name.lowercase())
            addProperty("max_db_size", maxDbSize)
            JsonUtils2.addNullableProperty(this, "message_init_policy", messageInitPolicy?.lowercase())
            addProperty("use_local_cache", useLocalCache)
            JsonUtils2.addNullableProperty(this, "collection_id", collectionId)
        }.let {
            super.toJson().apply { add("data", it) }
        }
}

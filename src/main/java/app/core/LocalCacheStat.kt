/*
 * Records whether the local cache feature is in use, with optional collection-interface flags, as
 * a stat event that serializes to JSON under a "data" object. combine merges a later stat of the
 * same kind into this one. The incoming stat's values win field by field, and this stat's values
 * are kept where the incoming ones are null.
 */
package app.core

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class LocalCacheStat(
    @SerializedName("useLocalCache") private val useLocalCache: Boolean,
    @SerializedName("collectionInterfaceStat") private val collectionInterfaceStat: CollectionInterfaceStat? = null,
    @SerializedName("timestamp") private val timestamp: Long = SystemClock2.now()
) :
    BaseStat2(StatEventType.FEATURE_LOCAL_CACHE, timestamp) {

    override fun toJsonObject(): JsonObject {
        val data = JsonObject().apply {
            addProperty("use_local_cache", useLocalCache)
            // When collectionInterfaceStat is null, the value passed for "collection_interface" is
            // null rather than an empty object.
            put("collection_interface", collectionInterfaceStat?.run {
                JsonObject().apply {
                    put("group_channel", useGroupChannelCollection)
                    put("message", useMessageCollection)
                    put("message_init_policy", messageInitPolicy.toString())
                }
            })
        }
        return super.toJsonObject().apply {
            add("data", data)
        }
    }

    data class CollectionInterfaceStat(
        @SerializedName("useGroupChannelCollection") val useGroupChannelCollection: Boolean? = null,
        @SerializedName("useMessageCollection") val useMessageCollection: Boolean? = null,
        @SerializedName("messageInitPolicy") val messageInitPolicy: String? = null
    )

    /**
     * Every branch uses copy without a timestamp argument, so the result always keeps this stat's
     * timestamp, never the incoming one's.
     */
    override fun combine(stat: BaseStat2): BaseStat2 {
        return if (stat is LocalCacheStat) {
            // When neither side has collection stats, the result copies this stat unchanged,
            // including its useLocalCache, not the incoming value.
            if (collectionInterfaceStat == null && stat.collectionInterfaceStat == null) {
                copy()
            } else {
                val stat1 = stat.collectionInterfaceStat
                // Example: this {group=true, message=null, policy="A"} combined with incoming
                // {group=null, message=false, policy=null} gives {true, false, "A"}, with
                // useLocalCache taken from the incoming stat.
                copy(
                    useLocalCache = stat.useLocalCache,
                    collectionInterfaceStat = CollectionInterfaceStat(
                        useGroupChannelCollection = stat1?.useGroupChannelCollection ?: collectionInterfaceStat?.useGroupChannelCollection,
                        useMessageCollection = stat1?.useMessageCollection ?: collectionInterfaceStat?.useMessageCollection,
                        messageInitPolicy = stat1?.messageInitPolicy ?: collectionInterfaceStat?.messageInitPolicy
                    )
                )
            }
        } else {
            // A stat of another type is ignored, and an unchanged copy of this one is returned.
            copy()
        }
    }
}

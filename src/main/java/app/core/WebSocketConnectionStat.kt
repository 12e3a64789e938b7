/*
 * Records one websocket connection attempt as a WS_CONNECT stat. When Gson reads this class,
 * several fields accept either a snake_case key or a camelCase alternate. toJson writes only the
 * snake_case keys, nested under "data".
 */
package app.core

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal data class WebSocketConnectionStat(
    @SerializedName("connection_id")
    val connectionId: String,
    @SerializedName(value = "host_url", alternate = ["hostUrl"])
    val hostUrl: String,
    @SerializedName(value = "success", alternate = ["isSucceeded"])
    val success: Boolean,
    @SerializedName("latency")
    private val webSocketOpenedLatency: Long,
    @SerializedName("accum_trial")
    private val accumulatedTrial: Int,
    @SerializedName("logi_latency")
    private val logiReceivedLatency: Long? = null,
    @SerializedName(value = "error_code", alternate = ["errorCode"])
    private val errorCode: Int? = null,
    @SerializedName(value = "error_description", alternate = ["errorDescription"])
    private val errorDescription: String? = null
) : BaseStat(StatEventType.WS_CONNECT) {
    override fun toJson(): JsonObject {
        val dataObject = JsonObject().apply {
            addProperty("connection_id", connectionId)
            addProperty("host_url", hostUrl)
            addProperty("success", success)
            addProperty("latency", webSocketOpenedLatency)
            addProperty("accum_trial", accumulatedTrial)
            // Only these three nullable fields go through addOptionalProperty; the five required
            // ones are always written with addProperty.
            addOptionalProperty("logi_latency", logiReceivedLatency)
            addOptionalProperty("error_code", errorCode)
            addOptionalProperty("error_description", errorDescription)
        }
        // The base object comes from BaseStat, and this stat's fields are attached to it as one
        // nested "data" object rather than at its top level.
        return super.toJson().apply {
            add("data", dataObject)
        }
    }
}

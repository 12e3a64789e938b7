/*
 * Builds the JSON for a WS_DISCONNECT stat event. The base event object from BaseStat3 gets a
 * nested "data" object holding the success flag, the error code and the description.
 */
package app.core

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class WebSocketDisconnectedStat(
    @SerializedName("success") private val success: Boolean = true,
    @SerializedName("error_code") private val errorCode: Int,
    @SerializedName("error_description") private val errorDescription: String
) : BaseStat3(
    StatEventType.WS_DISCONNECT
) {
    override fun toJson(): JsonObject {
        // The description gets a prefix, so "timeout" becomes "cause=timeout".
        val errDescription = "cause=" + errorDescription
        val json = JsonObject().apply {
            addProperty("success", success)
            addProperty("error_code", errorCode)
            addProperty("error_description", errDescription)
        }
        // The fields are nested under "data", so the base event fields stay at the top level.
        val baseJson = super.toJson()
        baseJson.add("data", json)
        return baseJson
    }

    companion object
}

/*
 * Base for analytics events stamped with a time and a date string. The date defaults to the
 * formatted timestamp, falling back to the raw number when formatting returns null. toJsonObject
 * writes all three fields.
 */
package app.core

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

abstract class StatEvent(
    @SerializedName("type") private val statType: StatEventType,

    @SerializedName("ts") private val timestamp: Long = Clock.now(),

    @SerializedName("date") private val date: String = formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss")
        ?: timestamp.toString(),

    ) {


    fun getTimestamp(): Long {
        return timestamp
    }

    fun getStatType(): StatEventType {
        return statType
    }

    open fun toJsonObject(): JsonObject {
        val obj = JsonObject()
        obj.addProperty("stat_type", statType.value)
        obj.addProperty("ts", timestamp)
        obj.addProperty("date", date)
        return obj
    }
}

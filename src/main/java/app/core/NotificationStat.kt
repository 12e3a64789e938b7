/*
 * Describes a notification statistics event of type NOTIFICATION_STATS and turns it into JSON.
 * toJson gathers the fields under snake_case keys in a nested "data" object and attaches it to the
 * envelope from BaseStat.toJson. Stats that differ only in tags, source, timestamps, topic or
 * deadline count as duplicates in sets and maps.
 */
package app.core

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class NotificationStat(
    @SerializedName("action") val action: String,
    @SerializedName("templateKey") val templateKey: String,
    @SerializedName("channelUrl") val channelUrl: String,
    @SerializedName("tags") val tags: List<String>,
    @SerializedName("messageId") val messageId: Long,
    @SerializedName("source") val source: String,
    @SerializedName("messageTs") val messageTs: Long,
    @SerializedName("topic") val topic: String? = null,
    @SerializedName("notification_event_deadline") val notificationEventDeadline: Long? = null
) : BaseStat(StatEventType.NOTIFICATION_STATS) {
    override fun toJson(): JsonObject {
        val data = JsonObject().apply {
            addProperty("action", this@NotificationStat.action)
            addProperty("template_key", this@NotificationStat.templateKey)
            addProperty("channel_url", this@NotificationStat.channelUrl)
            // Tags go through JsonUtils2.addValue because Gson's addProperty has no overload for a
            // list.
            JsonUtils2.addValue(this, "tags", this@NotificationStat.tags)
            addProperty("message_id", this@NotificationStat.messageId)
            addProperty("source", this@NotificationStat.source)
            addProperty("message_ts", this@NotificationStat.messageTs)
            JsonUtils2.addValue(this, "topic", this@NotificationStat.topic)
            JsonUtils2.addValue(this, "notification_event_deadline", this@NotificationStat.notificationEventDeadline)
        }

        // JsonObject.add replaces any "data" entry the base envelope already holds.
        return super.toJson().also {
            it.add("data", data)
        }
    }

    // Identity is defined by action, channel and message only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes null and subclass instances unequal.
        if (javaClass != other?.javaClass) return false
        other as NotificationStat
        if (action != other.action) return false
        if (channelUrl != other.channelUrl) return false
        return messageId == other.messageId
    }

    override fun hashCode(): Int {
        // Hashes the same three fields as equals, so equal stats always hash alike.
        return (action.hashCode() * 31 + channelUrl.hashCode()) * 31 + messageId.hashCode()
    }
}

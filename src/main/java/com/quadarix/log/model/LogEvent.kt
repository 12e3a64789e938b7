/*
 * Models one log entry that serializes to JSON under the parameters, logType, name, domain and
 * date keys. logPackageId is transient, so it is never written or read. The builder methods change
 * the entry in place and return it for chaining. The companion creates entries either directly or
 * from JSON.
 */
package com.quadarix.log.model

import com.quadarix.log.enums.Event
import com.quadarix.log.enums.EventType
import com.quadarix.log.enums.LogDomain
import com.quadarix.log.fromISO8601String
import com.quadarix.log.getCurrentTimeMillis
import com.quadarix.log.toISO8601String
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

@Serializable
data class LogEvent(
    @SerialName("parameters")
    val eventParameters: MutableMap<String, String> = hashMapOf(),

    @Transient
    internal var logPackageId: String = "",

    @SerialName("logType")
    var eventType: EventType = EventType.LogEvent,

    @SerialName("name")
    var event: Event? = null,

    @SerialName("domain")
    var domain: LogDomain? = null,

    @SerialName("date")
    var date: String = toISO8601String(getCurrentTimeMillis()),
) {
    /**
     * Recomputed from date on every read and null when date matches neither supported pattern.
     */
    var dateInstant: Long?
        get() = fromISO8601String(date)
        set(value) {
            // Assigning null stamps the current time instead of clearing the date.
            date = toISO8601String(value ?: getCurrentTimeMillis())
        }

    /**
     * Returns this so calls can chain, e.g.
     * create().setDomain(LogDomain.Search).setEvent(Event.SearchPerformed).
     */
    fun setDomain(domain: LogDomain): LogEvent {
        this.domain = domain
        return this
    }

    fun setEvent(event: Event): LogEvent {
        this.event = event
        return this
    }

    /**
     * Writing an existing key overwrites its value.
     */
    fun addParameter(key: String, value: String): LogEvent {
        eventParameters[key] = value
        return this
    }

    companion object {
        @JvmStatic
        fun create(): LogEvent = LogEvent()

        @JvmStatic
        fun create(domain: LogDomain, event: Event): LogEvent = LogEvent(event = event, domain = domain)

        /**
         * Same as create(domain, event) but marks the entry with the debug logType.
         */
        @JvmStatic
        fun createDebug(domain: LogDomain, event: Event): LogEvent =
            LogEvent(eventType = EventType.DebugLog, event = event, domain = domain)

        /**
         * Uses the default Json configuration, so unknown keys make decoding throw. A missing date
         * falls back to its default, the current time.
         */
        @JvmStatic
        fun createFromJson(json: String): LogEvent = Json.decodeFromString<LogEvent>(json)
    }
}

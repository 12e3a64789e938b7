/*
 * Collects log events into one batch that serializes to JSON, with the event list emitted as
 * "entries". Equality and hashing use only packageId, so two packages for the same session count
 * as the same. Callers check needsNewPackage to know when to start a fresh batch: at 2000 events
 * or 60000 since creation.
 */
package com.quadarix.log.model

import com.quadarix.log.getCurrentTimeMillis
import com.quadarix.log.getUUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@OptIn(com.quadarix.InternalQuadaRixApi::class)
@Serializable
internal data class LogPackage(
    val sessionData: SessionData?,
    val apiKey: String?
) {
    companion object {
        private val json = Json {
            // Without encodeDefaults, packageId and entries could be left out of the JSON because
            // they have default initializers.
            encodeDefaults = true
        }
    }

    // Creation time of the package, used to decide when it is too old; not serialized
    @Transient
    private val packageStart = getCurrentTimeMillis()

    /**
     * Any package built with the same session id gets the same id; a new UUID is used only when
     * sessionData is null.
     */
    val packageId: String = sessionData?.sessionId ?: getUUID()

    @SerialName("entries")
    val logEvents: MutableList<LogEvent> = ArrayList(2000)

    fun addEvent(vararg events: LogEvent) {
        logEvents.addAll(events)
    }

    fun addEvent(event: LogEvent) {
        logEvents.add(event)
    }

    fun addEvents(events: List<LogEvent>) {
        logEvents.addAll(events)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is LogPackage) other.packageId == packageId else false
    }

    override fun hashCode(): Int {
        return packageId.hashCode()
    }

    fun getNumberOfLogEvents(): Int {
        return logEvents.size
    }

    fun needsNewPackage(): Boolean {
        return isPackageFull() || isPackageTooOld()
    }

    /**
     * This limit is not enforced when adding, so a package can grow past 2000 events.
     */
    private fun isPackageFull() = logEvents.size >= 2000

    private fun isPackageTooOld() = getCurrentTimeMillis() - packageStart >= 60000

    fun toJson(): String {
        return json.encodeToString(this)
    }
}

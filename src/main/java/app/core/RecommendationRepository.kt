package app.core

import com.google.gson.Gson
import core.BonaClient

/**
 * The recommendation interactions tracked since the last send, and their sending: each stored
 * interaction goes to the recommendation service in one bulk, after which the store is empty and the
 * time of the send is kept. The delay between sends is the event's recotrack.check.time param, in milliseconds.
 */
class RecommendationRepository(private val connectionParams: AppConfig) {
    data class TrackedRecommendation(val id: Int, val entityType: String, val recommended: Boolean)

    private val stored = mutableListOf<TrackedRecommendation>()

    fun store(id: Int, entity: EntityType, isRecommended: Boolean) {
        synchronized(stored) { stored.add(TrackedRecommendation(id, entity.label, isRecommended)) }
    }

    fun clearStoredRecommendations() {
        synchronized(stored) { stored.clear() }
    }

    fun getBulkDelay(): Long = connectionParams.recoTrackCheckTime.toLong()

    fun getLastSendTime(): Long = Preferences.getLong(LAST_SEND, 0L)

    /** Sends what is stored (if anything); what the service refuses stays for the next send. */
    suspend fun loadRecommendationsDelay() {
        val bulk = synchronized(stored) { stored.toList() }
        if (bulk.isEmpty()) return
        val response = BonaClient.trackRecommendation(Gson().toJson(mapOf("recommendations" to bulk)))
        if (response != null && response.isSuccess) {
            synchronized(stored) { bulk.forEach { stored.remove(it) } }
            Preferences.putLong(LAST_SEND, System.currentTimeMillis())
        }
    }

    companion object {
        private const val LAST_SEND = "reco_track_last_send"
    }
}

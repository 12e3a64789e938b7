/*
 * Background WorkManager task that fetches events through SyncManager and returns them as JSON
 * under the "DOWNLOADABLE" output key. If the fetch throws, it builds the container from events
 * stored in the local database instead. The companion's shared Gson, serialize and deserialize
 * functions let EventManager decode this output, and loadDownloadableEvents also serves
 * EventManager's own fallback when the work fails or is cancelled.
 */
package com.garvivan.mwcapp.synchro

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garvivan.mwcapp.beans.BonaEventsContainer
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent
import app.core.MainDatabaseHolder
import app.core.SyncManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EventWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams), KoinComponent {

    companion object {
        private val gson: Gson = GsonBuilder().create()
        /**
         * An anonymous TypeToken keeps the full type, so serialization and deserialization use the
         * same type.
         */
        val containerType = object : TypeToken<BonaEventsContainer>() {}.type

        fun loadDownloadableEvents(): List<DownloadableEvent> {
            val result = MainDatabaseHolder.instance.getDatabase().bonaEventDao().getAll().map {
                // Null current, downloadable or upcoming values in a stored row become false.
                DownloadableEvent (it.eventIdValue, it.current ?: false, it.downloadable ?: false, it.upcoming ?: false)
            }
            return result
        }

        fun serializeContainer(data: BonaEventsContainer): String = gson.toJson(data, containerType)
        fun deserializeContainer(json: String): BonaEventsContainer = gson.fromJson(json, containerType)
    }

    private val syncManager: SyncManager by inject()

    /**
     * Both branches return success, so EventManager sees FAILED or CANCELLED only when WorkManager
     * itself stops the work.
     */
    override fun doWork(): Result {
        return try {
            val container = syncManager.fetchBonaEvents()
            // Only listEvents and mustUpdateEvent are copied from the fetched container into the
            // serialized one.
            return Result.success(Data.Builder().putAll (
                mapOf("DOWNLOADABLE" to serializeContainer (BonaEventsContainer(
                    container.listEvents,
                    container.mustUpdateEvent)
                ))).build())
        } catch (e: Exception) {
            // Fall back to the events stored locally
            val downloadables = loadDownloadableEvents()
            // Local fallback: stored events with the second argument set to false.
            return Result.success(Data.Builder().putAll (
                mapOf("DOWNLOADABLE" to serializeContainer (BonaEventsContainer(
                    downloadables,
                    false)
                ))).build())
        }
    }
}

/*
 * Runs one synchronization pass for the downloadable events passed in the input data and reports
 * the outcome as output data. The FORCE_SYNCHRO flag selects between SyncManager.runSync and
 * syncIfDue. The result's success flag, last sync time, updated event list and per-event success
 * map are written under fixed keys, the last two as JSON through the companion's Gson and type
 * tokens.
 */
package com.garvivan.mwcapp.synchro

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent
import app.core.SyncManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.reflect.Type

class SynchroWorker (appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams), KoinComponent {
    companion object {
        val gson = Gson()
        val downloadableListType: Type = object : TypeToken<List<DownloadableEvent>>() {}.type
        /**
         * The success map is keyed by Long, matching the type used to serialize result.mapSuccess.
         */
        val successMapType: Type = object : TypeToken<HashMap<Long, Boolean>>() {}.type
    }

    private val syncManager: SyncManager by inject()

    override fun doWork(): Result {

        return try {
            val downloadables = DownloadableEvent.parteFromJson(inputData.getString("LIST_DOWNLOADABLES"))
            // A missing flag reads as false, so the default path is syncIfDue.
            val forceSynchro = inputData.getBoolean("FORCE_SYNCHRO", false)
            val result = if (forceSynchro) {
                Log.d("NEW_SYNC","runSync")
                syncManager.runSync(downloadables)
            } else {
                Log.d("NEW_SYNC","runSyncIfNotUpToDate")
                syncManager.syncIfDue(downloadables)
            }
            val succeed = Data.Builder()
                .putBoolean("RESULT_SYNCHRO", result.success)
                .putLong("RESULT_LASTTIME", result.lastTimeSync)
            // Callers read RESULT_SYNCHRO, RESULT_LASTTIME, LIST_DOWNLOADABLES and SUCCESS_MAP
            // from this output.
            Result.success(succeed
                .putString("LIST_DOWNLOADABLES", gson.toJson(result.listDownloadables, downloadableListType))
                .putString("SUCCESS_MAP", gson.toJson(result.mapSuccess, successMapType))
                .build())
        } catch (e: Exception) {
            // Any exception, including one from parsing the input, ends the work as FAILED with no
            // output keys.
            Result.failure()
        }
    }
}

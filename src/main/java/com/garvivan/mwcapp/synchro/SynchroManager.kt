/*
 * Runs background event synchronization through WorkManager and reports the outcome to registered
 * observers. startSync uses an atomic flag to admit one run at a time, enqueues a one-time
 * SynchroWorker request with the force flag and the downloadable list as JSON, and observeWork
 * follows that request's state flow. On success the worker's output becomes a SyncRunResult, which
 * is cached and delivered to observers on the main thread; failure or cancellation delivers an
 * empty unsuccessful result instead. Each terminal state ends in cancelSync, which clears the flag
 * and the stored work references. processSyncResult is a separate public step that writes a result
 * into the local event table and reloads strings.
 */
package com.garvivan.mwcapp.synchro

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.core.AppControllers
import app.core.EventMapper
import app.core.MainDatabaseHolder
import app.core.Registrar
import app.core.StringResources
import app.core.SyncRunResult
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent.Companion.toBonaEvent
import common.DataObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class SynchroManager :  Registrar<DataObserver<SyncRunResult>>, KoinComponent {

    private var operation: Operation? = null
    private var workManager: WorkManager? = null
    private var workRequest: WorkRequest? = null
    /**
     * Last published result, replayed to new observers that ask for it; null until a run ends or
     * after clearSyncResult.
     */
    private var syncResult: SyncRunResult? = null
    private var syncJob: Job? = null
    private val synchroObservers : ArrayList<DataObserver<SyncRunResult>> = arrayListOf()
    private val isSyncronizing : AtomicBoolean = AtomicBoolean(false)
    /**
     * SupervisorJob keeps this scope usable after one child fails; it hosts the work-state
     * collector held in syncJob.
     */
    private val androidCoroutine = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val loggerFactory: AppControllers by inject()

    @Synchronized override fun register(obj: DataObserver<SyncRunResult>, replayLast : Boolean) {
        this.synchroObservers.add(obj)
        if (replayLast)
        {
            // The replay runs later on the main thread, so it sends whatever syncResult holds
            // then, or nothing if it is null.
            CoroutineScope(Dispatchers.Main).launch {
                syncResult?.let { obj.onChanged(it) }
            }
        }
     }
    /**
     * Initializing this here resolves the injected factory at construction, so Koin must already
     * provide AppControllers.
     */
    private val logger = loggerFactory.createTracker("SynchroManager")

    /**
     * get synchro status
     * @return isSyncronizing
     */
    fun getIsSyncronizing() : Boolean
    {
        return isSyncronizing.get()
    }

    /**
     * clear synchro result
     */
    fun clearSyncResult() { syncResult = null }

    /**
     * Sincroniza los eventos descargables. mantiene actualizada la base de datos local Room y las strings.xml
     */
    fun processSyncResult(syncResult: SyncRunResult) {
        // Only events whose id maps to true are inserted; a null map or a missing id counts as a
        // failure.
        syncResult.listDownloadables?.forEach { ev ->
            val isSuccess = syncResult.mapSuccess?.get(ev.id)==true
            if (isSuccess) {
                MainDatabaseHolder.instance.getDatabase().bonaEventDao()
                    .insert(EventMapper.toEventEntity(ev.toBonaEvent()))
            }
        }
        // All stored rows are re-read, with null flags read as false, so the deletion pass covers
        // new and older events alike.
        val list = MainDatabaseHolder.instance.getDatabase().bonaEventDao().getAll()
            .map { e -> DownloadableEvent(e.eventIdValue, e.current ?: false, e.downloadable ?: false, e.upcoming ?: false) }

        //registros de bd a borrar: los que no se han descargado correctamente en syncResult.listDownloadables,
        //o bien los descargados que no están marcados como downloadables ni como current
        val overallListDelete = arrayListOf<DownloadableEvent>()
        // A row is kept only if its id synced successfully in this run and it is downloadable or
        // current. For example, a successful id 5 with current true stays, while id 7 absent from
        // the run is deleted; a null listDownloadables deletes every row.
        list.forEach {ev ->
            //evento descargado correctamente
            val delete = syncResult.listDownloadables?.firstOrNull { syncResult.mapSuccess?.get(it.id)==true && it.id == ev.id }?.let {
                //evento sin ningun error, pero que no es descargable ni actual: debe ser borrado
                syncResult.listDownloadables?.firstOrNull { syncResult.mapSuccess?.get(it.id)==true && it.id == ev.id }!=null && !ev.downloadable && !ev.current
            } ?: true
            if (delete)
            {
                overallListDelete.add(ev)
            }
        }
        // Deletion runs as one batch by id after the scan.
        MainDatabaseHolder.instance.getDatabase().bonaEventDao().deleteByIds(overallListDelete.map { it.id })
        // Strings are rebuilt after the table changes so they match the new event set.
        StringResources.init()
        StringResources.reload()
    }


    /**
     * Cancela la sincronización en curso
     */
    fun cancelSync(){
        // Clearing the flag first lets a new startSync be accepted right away.
        isSyncronizing.set(false)
        workRequest?.id?.let {
            workManager?.cancelWorkById(it)
        }
        // resetWork also cancels the state collector; when reached from inside that collector, it
        // stops further state callbacks.
        resetWork()
    }

    /**
     * Comienza la sincronizacion de eventos.
     * Dispara notifyObservers
     */
    fun startSync(forceSynchro : Boolean, listDownloadables : List<DownloadableEvent>){
        // Skips only when a run is already marked. The flag is set atomically before launching.
        if (!isSyncronizing.compareAndSet(false, true)) {
            logger.logEvent("synchroManagerSkip", "Sync requested but already running")
            return
        }
        logger.logEvent("synchroManagerStart", null)
        CoroutineScope(Dispatchers.IO).launch {
            isSyncronizing.set(true)
            withContext(Dispatchers.IO){
                // Creamos el WorkRequest y la cola donde encolarlo
                val myWorkBuilderWorkerSynchro = OneTimeWorkRequest.Builder(SynchroWorker::class.java)
                // The worker receives the force flag and the JSON-encoded list under these keys.
                val data = Data.Builder()
                    .putBoolean("FORCE_SYNCHRO", forceSynchro)
                    .putString(
                        "LIST_DOWNLOADABLES",
                        DownloadableEvent.parseToJson(listDownloadables)
                    )
                    .build()
                myWorkBuilderWorkerSynchro.setInputData(data)
                val myWorkRequestSynchro = myWorkBuilderWorkerSynchro.build()
                // Obtenemos las instancias
                val manager = WorkManager.getInstance(MwcApplication.getInstance() as Context)
                operation = manager.enqueue(myWorkRequestSynchro)
                // Collection is keyed by the request id; the manager and request are stored so
                // cancelSync can cancel by that id.
                observeWork(manager, myWorkRequestSynchro.id)
                workManager = manager
                workRequest = myWorkRequestSynchro
            }
        }
    }

    private fun resetWork() {
        workRequest = null
        workManager = null
        operation = null
        syncJob?.cancel()
    }

    private fun observeWork(manager: WorkManager, workId: UUID) {

        // Enqueued, running and blocked states fall to the empty branch; only the three terminal
        // states act.
        syncJob = androidCoroutine.launch {
            manager.getWorkInfoByIdFlow(workId)
                .collect{ info ->
                    withContext(Dispatchers.Main) {
                        when {
                            info?.state == WorkInfo.State.SUCCEEDED -> { handleWorkFinished(info) }
                            info?.state == WorkInfo.State.FAILED -> { publishEmptyResult() }
                            info?.state == WorkInfo.State.CANCELLED -> { publishEmptyResult() }
                            else -> {}
                        }
                    }
                }
        }
    }

    /**
     * Each delivery is posted to the main thread, so observers are called there after this
     * returns.
     */
    @Synchronized fun notifyObservers(value: SyncRunResult){
        CoroutineScope(Dispatchers.Main).launch {
            synchroObservers.forEach { observer -> observer.onChanged(value) }
        }
    }

    /**
     * Publishes an unsuccessful, empty SyncResult to the observers and cancels the sync.
     */
    fun publishEmptyResult()  {
        // An empty result has success false, the current time, and no list or success map.
        syncResult = SyncRunResult(false, Calendar.getInstance().timeInMillis, null, null)
        notifyObservers(syncResult!!)
        cancelSync()
    }

    private fun handleWorkFinished(info: WorkInfo) {
        logger.logEvent("synchroManagerWorkerSuccess", "Worker finished")
        // A missing success value reads as false, and a missing time falls back to now.
        val synchroSuccess = info.outputData.getBoolean("RESULT_SYNCHRO", false)
        val synchroLastTime = info.outputData.getLong("RESULT_LASTTIME", Calendar.getInstance().timeInMillis)
        // Both fields are decoded with the worker's Gson type tokens; a missing string decodes to
        // null.
        val listDownloadables = SynchroWorker.gson.fromJson<List<DownloadableEvent>>(info.outputData.getString("LIST_DOWNLOADABLES"), SynchroWorker.downloadableListType)
        val mapSuccess = SynchroWorker.gson.fromJson<HashMap<Long, Boolean>>(info.outputData.getString("SUCCESS_MAP"), SynchroWorker.successMapType)
        // The flag is cleared before publishing, so a callback can start the next run.
        isSyncronizing.set(false)
        syncResult = SyncRunResult(synchroSuccess, synchroLastTime, listDownloadables, mapSuccess)
        logger.logEvent("synchroManagerNotifyObservers", "success: $synchroSuccess")
        notifyObservers(syncResult!!)
        cancelSync()
    }

    @Synchronized
    fun removeObserver(obj: DataObserver<SyncRunResult>) {
        // Removing an observer that was never registered has no effect.
        synchroObservers.remove(obj)
    }

}

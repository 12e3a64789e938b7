/*
 * Runs one background event fetch at a time through WorkManager and broadcasts the resulting
 * BonaEventsContainer to registered observers on the main thread. startEventWorker claims the
 * updating flag, enqueues an EventWorker and watches its WorkInfo flow. A successful run is
 * decoded from the worker output, while a failed or cancelled run falls back to locally stored
 * events. Both paths cache the container in lastContainer, publish it, then call cancelWork, which
 * clears the work references and releases the flag for the next run. Observers registered with
 * startDispatch get the cached container at once.
 */
package com.garvivan.mwcapp.synchro

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.BonaEventsContainer
import app.core.AppControllers
import common.DataObserver
import app.core.Registrar
import app.core.ScreenAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class EventManager : Registrar<DataObserver<BonaEventsContainer>>, KoinComponent {

    private val listeners = ArrayList<DataObserver<BonaEventsContainer>>()

    @Synchronized
    override fun register(listener: DataObserver<BonaEventsContainer>, startDispatch: Boolean) {
        this.listeners.add(listener)
        if (startDispatch) {
            // Replays the cached container on the main thread; if no fetch has finished yet,
            // lastContainer is null, nothing is delivered, and the listener waits for the next
            // publishEvents.
            CoroutineScope(Dispatchers.Main)
                .launch {
                    lastContainer?.let {
                        listener.onChanged(it)
                    }
                }
        }
    }

    @Synchronized
    fun removeListener(listener: DataObserver<BonaEventsContainer>) {
        // Removing a listener that was never registered is a no-op.
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener)
        }
    }

    private val loggerFactory: AppControllers by inject()
    private val logger: ScreenAnalytics = loggerFactory.createTracker("EventManager")
    /**
     * True from the moment startEventWorker claims it until cancelWork or handleWorkResult resets
     * it; while true, further startEventWorker calls return without enqueuing.
     */
    private val updating: AtomicBoolean = AtomicBoolean(false)
    private var lastContainer: BonaEventsContainer? = null
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the scope, so later
     * observeWork calls can still launch in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var workRequest: WorkRequest? = null
    private var workManager: WorkManager? = null
    private var operation: Operation? = null
    private var job: Job? = null

    /**
     * Called after publishing on both result paths; cancelling a request that has already finished
     * leaves its result unchanged, and resetting updating lets the next startEventWorker proceed.
     */
    fun cancelWork() {
        workRequest?.let {
            workManager?.cancelWorkById(it.id)
        }
        clearWork()
        updating.set(false)
    }

    fun clearWork() {
        workRequest = null
        workManager = null
        operation = null
        // When reached from a result handler, this cancels the very coroutine collecting the
        // WorkInfo flow, so no further states are handled for that request.
        job?.cancel()
    }

    private fun observeWork(workManager: WorkManager, id: UUID) {
        this.job = this.scope.launch {
            workManager
                .getWorkInfoByIdFlow(id)
                .collect { info ->
                    withContext(Dispatchers.Main) {
                        // A null info and the non-terminal states (enqueued, running, blocked)
                        // fall into the empty branch; only terminal states deliver a container.
                        when (info?.state) {
                            WorkInfo.State.SUCCEEDED -> {
                                handleWorkResult(info)
                            }
                            WorkInfo.State.FAILED,
                            WorkInfo.State.CANCELLED -> {
                                deliverEmptyResult()
                            }
                            else -> {}
                        }
                    }
                }
        }
    }

    private fun deliverEmptyResult() {
        // Fallback container: the stored events with the second argument false, read while on the
        // main dispatcher.
        this.lastContainer = BonaEventsContainer (EventWorker.loadDownloadableEvents(), false)
        publishEvents(lastContainer!!)
        cancelWork()
    }

    private fun handleWorkResult(info: WorkInfo) {
        val data = info.outputData
        // Reads the JSON that EventWorker.doWork stores under "DOWNLOADABLE"; the cast expects
        // that key to be present in the output.
        val downloadables = EventWorker.deserializeContainer(data.keyValueMap["DOWNLOADABLE"] as String)
        this.lastContainer = downloadables
        updating.set(false)
        publishEvents(downloadables)
        cancelWork()
    }


    @Synchronized
    fun publishEvents(container: BonaEventsContainer) {
        // Listeners are called in registration order, each on the main thread.
        CoroutineScope(Dispatchers.Main)
            .launch {
                listeners.forEach {
                    it.onChanged(container)
                }
            }
    }

    fun isUpdating() = updating.get()

    fun startEventWorker() {
        // The first call flips false to true and continues; any call while the flag is still true
        // only logs the skip.
        if (!updating.compareAndSet(false, true))  {
            logger.logEvent("eventManagerUpdateSkipped","Already working")
            return
        }
        logger.logEvent("eventManagerUpdateStart","Launching EventWorker")
        // The manager and request fields are assigned after enqueue and observeWork, inside this
        // IO coroutine.
        CoroutineScope(Dispatchers.IO)
            .launch {
                updating.set(true)
                val request = OneTimeWorkRequest.Builder(EventWorker::class.java).build()
                val manager = WorkManager.getInstance(MwcApplication.getInstance() as Context)
                this@EventManager.operation = manager.enqueue(request)
                this@EventManager.observeWork(manager, request.id)
                this@EventManager.workManager = manager
                this@EventManager.workRequest = request
            }
    }

}

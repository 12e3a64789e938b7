/*
 * Buffers recommendation tracking events in a repository and drives a java.util.Timer whose
 * firings run checkAndSendBulk on a background dispatcher. trackRecommendation filters events by
 * login, the tracking flag and a non-null id. storeRecommendation then registers a network
 * callback, starts the timer and stores the event. The first delay is the configured interval
 * minus the time since the last send. Each firing rechecks the flag, connectivity and login,
 * reloads the delay from the repository and schedules the next firing. Losing the network,
 * backgrounding or logout cancels the timer, which also clears the stored recommendations.
 */
package app.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.garvivan.mwcapp.beans.UserProfile
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendationTracker(
    private val connectivityManager: ConnectivityManager,
    private val repository: RecommendationRepository,
    private val connectionParams: AppConfig,
    private val backDispatcher: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO,
) {

    /**
     * Milliseconds until the next firing: it starts at the configured check time, is reduced by
     * updateDelay, and is replaced by the repository's bulk delay after each firing.
     */
    private var sendDelay: Long = connectionParams.recoTrackCheckTime.toLong()
    private var timer: Timer? = null
    private var isCallbackRegistered = false
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Written by the network callback and read by checkAndSendBulk; while it is true, a firing
     * cancels the timer instead of scheduling the next one.
     */
    private var connectionUnavailable = false

    /**
     * Schedules the next firing with the delay the repository reports after
     * loadRecommendationsDelay; if the timer was cancelled meanwhile, it returns null and
     * schedules nothing.
     */
    private suspend fun loadDelayAndResume(): Timer? {
        repository.loadRecommendationsDelay()
        sendDelay = repository.getBulkDelay()
        return resumeTimer()
    }

    fun updateDelay() {
        LogcatLogger.log(TAG, "Setting check send bulk delay...")

        val lastSendDate = repository.getLastSendTime()
        val calendarLastSendingDate: Calendar = Calendar.getInstance().apply {
            timeInMillis = lastSendDate
        }
        val calendarActualDate: Calendar = Calendar.getInstance()
        // With sendDelay 60000 and a last send 20000 ms ago, the delay becomes 40000; if 70000 ms
        // have passed, it becomes 0 and the task runs at once.
        val diference: Long = calendarActualDate.timeInMillis - calendarLastSendingDate.timeInMillis
        if (diference.toInt() >= sendDelay) {
            sendDelay = 0
        } else {
            LogcatLogger.log(TAG, "Difference of $diference")
            sendDelay -= diference
            LogcatLogger.log(TAG, "Delay equal to $sendDelay")
        }
        resumeTimer()
    }

    fun storeRecommendation(id: Int, entity: EntityType, isRecommended: Boolean) {
        LogcatLogger.log(
            TAG,
            "Tracking Recommendation related to ${entity.label} with id $id and isRecommended equal to $isRecommended"
        )

        // Registering without the connection check resets connectionUnavailable to false and makes
        // onAvailable do nothing, so only onLost can stop this timer.
        registerConnectivityCallback(false)
        // Does nothing when a timer already exists, so repeated events don't restart the pending
        // delay.
        initTimer()
        repository.store(id, entity, isRecommended)
    }

    private suspend fun checkAndSendBulk() {
        LogcatLogger.log(TAG, "Checking if bulk can be sent...")
        if (!connectionParams.isRecoTrackEnabled) {
            LogcatLogger.log(TAG, "Error, tracking recommendations param is not enabled")
            cancelTimer()
            return
        }
        if (connectionUnavailable) {
            LogcatLogger.log(TAG, "Error, connection not available")
            cancelTimer()
            return
        }
        if (UserProfile.isLoggedIn()) {
            // Only this branch keeps the cycle going; every other exit cancels the timer and drops
            // the stored items.
            loadDelayAndResume()
        } else {
            LogcatLogger.log(TAG, "Error, there isn't a user logged")
            cancelTimer()
        }
    }

    fun trackRecommendation(id: Long?, entity: EntityType, isRecommended: Boolean?) {
        LogcatLogger.log(TAG, "Checking tracking recommendation...")
        if (!UserProfile.isLoggedIn()) {
            LogcatLogger.log(TAG, "Error, there isn't a user logged")
            return
        }
        if (!connectionParams.isRecoTrackEnabled) {
            LogcatLogger.log(TAG, "Error, tracking recommendations param is not enabled")
            return
        }
        if (id == null) {
            LogcatLogger.log(TAG, "Error, id is null")
            return
        }

        // A null flag is stored as false, and the Long id is narrowed to Int.
        storeRecommendation(id.toInt(), entity, isRecommended ?: false)
    }

    /**
     * Shares the instance monitor with cancelTimer, so the two never interleave; after a cancel
     * the timer field is null and nothing is scheduled.
     */
    @Synchronized
    private fun resumeTimer(): Timer? = timer?.apply {
        val task = object : TimerTask() {
            override fun run() {
                // Each firing launches a new coroutine on backDispatcher, so the suspend work runs
                // off the Timer thread.
                CoroutineScope(backDispatcher).launch {
                    withContext(coroutineContext) {
                        checkAndSendBulk()
                    }
                }
            }
        }
        // Timer.schedule throws IllegalArgumentException for a negative delay, so the value is
        // clamped to zero.
        if (sendDelay < 0)
            sendDelay = 0
        val delay = sendDelay

        LogcatLogger.log(TAG, "Resuming timer...")
        schedule(task, delay)
        LogcatLogger.log(TAG, "Timer initialized with $sendDelay")
    }

    @Synchronized
    fun cancelTimer(): Timer? = timer?.also {
        LogcatLogger.log(TAG, "Cancelling timer...")
        try {
            it.cancel()
            timer = null
            repository.clearStoredRecommendations()
        } catch (e: Exception) {
            LogcatLogger.log(TAG, "Error, ${e.message}")
        }
    }

    private fun initTimer() {
        if (timer != null) {
            return
        }
        LogcatLogger.log(TAG, "Initializing timer...")
        timer = Timer()
        updateDelay()
    }

    fun onBackgrounded() {
        LogcatLogger.log(TAG, "On App backgrounded...")
        unregisterCallback()
        cancelTimer()
    }

    fun onForegrounded() {
        LogcatLogger.log(TAG, "On App foregrounded...")
        // With the check on, the timer restarts only once onAvailable reports a network; if a
        // callback is already registered, nothing happens.
        registerConnectivityCallback(true)
    }

    private fun registerConnectivityCallback(checkConnection: Boolean = false) {
        if (!UserProfile.isLoggedIn()) {
            LogcatLogger.log(TAG, "Error, there isn't a user logged")
            return
        }
        if (isCallbackRegistered) {
            LogcatLogger.log(TAG, "Connectivity callback is already registered")
            return
        }
        LogcatLogger.log(TAG, "Registering connectivity callback...")
        // When checking, the connection counts as unavailable until the callback reports it
        connectionUnavailable = checkConnection
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        networkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                // Callbacks registered from storeRecommendation ignore availability, because that
                // path already started the timer itself.
                if (checkConnection) {
                    LogcatLogger.log(TAG, "Connection available")
                    connectionUnavailable = false
                    initTimer()
                }
            }

            override fun onLost(network: Network) {
                LogcatLogger.log(TAG, "Error, connection not available")
                connectionUnavailable = true
                cancelTimer()
            }
        }

        connectivityManager.registerNetworkCallback(request, networkCallback!!)
        isCallbackRegistered = true
    }

    private fun unregisterCallback() {
        // networkCallback is kept after unregistering; the next registration replaces it.
        if (isCallbackRegistered && networkCallback != null) {
            LogcatLogger.log(TAG, "Unregistering connectivity callback...")
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
            isCallbackRegistered = false
        }
    }

    /**
     * Cancelling first clears the stored items and nulls the timer, so the final checkAndSendBulk
     * either cancels again or reaches loadDelayAndResume, whose resumeTimer then schedules
     * nothing.
     */
    fun observeLogout(): Job =
        CoroutineScope(backDispatcher).launch {
            withContext(coroutineContext) {
                LogcatLogger.log(TAG, "On user logout...")
                cancelTimer()
                unregisterCallback()
                checkAndSendBulk()
            }
        }

    companion object {
        private const val TAG = "RecommendationTracker"
    }
}

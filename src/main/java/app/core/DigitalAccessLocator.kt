/*
 * Fetches one device location as a latitude/longitude pair by racing a high-accuracy
 * fused-provider request against a 5-second timer. requestLocation wraps the caller's callback so
 * that only the first result gets through. The fused request runs in a coroutine on
 * backDispatcher, and if it returns null or fails it falls back to the last known location from
 * LocationManager. Each path that reports a result then calls cleanup, which cancels the
 * coroutine, the request's cancellation token and the timer. The volatile fields hold the
 * in-flight request and timer so that cleanup can reach them from the timer thread and from
 * listener callbacks.
 */
package app.core

import android.location.Location
import android.location.LocationManager
import android.os.Build
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class DigitalAccessLocator(
        private val fusedClient: FusedLocationProviderClient,
        private val locationManager: LocationManager,
        private val backDispatcher : CoroutineContext = Dispatchers.Main
) {
    /**
     * Replaced by startTimeout and cancelled by cleanup. The timer's own thread reads it when the
     * timeout task calls cleanup, which is why it is volatile.
     */
    @Volatile
    private var timer : Timer? = null
    @Volatile
    private var gettingLocationJob: Job? = null
    @Volatile
    private var cancellationTokenSource: CancellationTokenSource? = null

    fun requestLocation(callback: (Pair<Double, Double>?) -> Unit) {
        val delivered = AtomicBoolean(false)
        // compareAndSet lets exactly one caller flip false to true. For example, if a GPS fix
        // arrives at 2 s and the timeout fires at 5 s, the fix is forwarded and the timeout's
        // (-1.0, -1.0) is dropped.
        val once: (Pair<Double, Double>?) -> Unit = { if (delivered.compareAndSet(false, true)) callback(it) }
        // The request and the timer both report through once, so whichever finishes first wins.
        requestCurrentLocation(once)
        startTimeout(once)
    }

    private fun loadLastSavedLocation(callback: (Pair<Double, Double>?) -> Unit) {
        LogcatLogger.log("DigitalAccessLocationManager", "Get Last Location Saved On Device...")
        // LocationManager.FUSED_PROVIDER exists only from Android 12 (S), so older versions query
        // the GPS and network providers directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // GPS takes precedence when it is enabled. If it has no last fix, the result is null
            // and the network provider is not consulted.
            if (gpsEnabled) {
                val lastKnownGpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (lastKnownGpsLocation != null) {
                    LogcatLogger.log("DigitalAccessLocationManager", "Getting Location from GPS Provider")
                    LogcatLogger.log("DigitalAccessLocationManager", "Latitude ${lastKnownGpsLocation.latitude}, Longitude ${lastKnownGpsLocation.longitude}")
                    callback(lastKnownGpsLocation.toCoordinates())
                } else {
                    callback(null)
                }
            } else if (networkEnabled) {
                val lastKnownNetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (lastKnownNetworkLocation != null) {
                    LogcatLogger.log("DigitalAccessLocationManager", "Getting Location from Network Provider")
                    LogcatLogger.log("DigitalAccessLocationManager", "Latitude ${lastKnownNetworkLocation.latitude}, Longitude ${lastKnownNetworkLocation.longitude}")
                    callback(lastKnownNetworkLocation.toCoordinates())
                } else {
                    callback(null)
                }
            } else {
                LogcatLogger.log("DigitalAccessLocationManager", "Latitude null, Longitude null")
                callback(null)
            }
        } else {
            val lastKnownLocationWithLowPriority = locationManager.getLastKnownLocation(LocationManager.FUSED_PROVIDER)
            if (lastKnownLocationWithLowPriority != null) {
                callback(lastKnownLocationWithLowPriority.toCoordinates())
            } else {
                callback(null)
            }
        }
        // Runs after the callback so that the pending timeout is cancelled and cannot fire later.
        cleanup()
    }

    private fun Location.toCoordinates(): Pair<Double, Double> {
        return Pair(latitude, longitude)
    }

    private fun startTimeout(callback: (Pair<Double, Double>?) -> Unit) {
        timer = Timer()
        // A one-shot run after 5000 ms. If no result arrives first, the task reports the timeout
        // sentinel.
        timer?.schedule(LocationTimeoutTask(callback, this), 5000L)
    }

    private fun requestCurrentLocation(callback: (Pair<Double, Double>?) -> Unit) {
        gettingLocationJob = CoroutineScope(backDispatcher).launch {
            try {
                LogcatLogger.log("DigitalAccessLocationManager", "Getting Location...")
                // A fresh token for each request is stored so that cancelLocationJob can abort the
                // pending Play services Task, not just the coroutine.
                val tokenSource = CancellationTokenSource()
                cancellationTokenSource = tokenSource
                val currentLocation = fusedClient.getCurrentLocation(
                        Priority.PRIORITY_HIGH_ACCURACY,
                        tokenSource.token
                )
                // Without an executor argument, Task listeners run on the main thread.
                currentLocation.addOnSuccessListener { location ->
                            if (location != null) {
                                LogcatLogger.log("DigitalAccessLocationManager", "Success Getting Location...")
                                LogcatLogger.log("DigitalAccessLocationManager", "Latitude ${location.latitude}, Longitude ${location.longitude}")
                                callback(location.toCoordinates())
                                // Stops the timer once a real fix has been delivered.
                                cleanup()
                            } else {
                                LogcatLogger.log("DigitalAccessLocationManager", "Success Getting Location, but is null!")
                                // A successful Task with a null location means the fused provider
                                // had no fix, so the cached last location is used instead.
                                loadLastSavedLocation(callback)
                            }
                        }.addOnCanceledListener {
                            // Only cleanup() cancels the request, so it has ended and reports nothing more.
                            LogcatLogger.log("DigitalAccessLocationManager", "Cancelling Getting Location...")
                        }.addOnFailureListener { exception ->
                            LogcatLogger.log("DigitalAccessLocationManager", "Failure Getting Location...")
                            loadLastSavedLocation(callback)
                        }
            } catch (exception: Exception) {
                // An exception while building the request is reported as null, not as the timeout
                // sentinel.
                callback(null)
                cleanup()
            }
        }
    }

    private fun cancelTimer() {
        timer?.cancel()
    }

    private fun cancelLocationJob() {
        gettingLocationJob?.cancel()
        cancellationTokenSource?.cancel()
    }

    /**
     * Public so callers can abort a request. Repeated calls are harmless, because cancelling a
     * cancelled Job, Timer or token has no effect.
     */
    fun cleanup() {
        cancelLocationJob()
        cancelTimer()
    }

    companion object

    private class LocationTimeoutTask(private val callback: (Pair<Double, Double>?) -> Unit,
                                      private val locator: DigitalAccessLocator
    ) : TimerTask() {
        override fun run() {
            LogcatLogger.log("DigitalAccessLocationManager", "Failure Getting Location, Timeout...")
            // A timeout is reported as (-1.0, -1.0) rather than null, which keeps it distinct from
            // the "no location available" result.
            callback(Pair(-1.0, -1.0))
            locator.cleanup()
        }
    }
}

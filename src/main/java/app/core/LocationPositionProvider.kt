/*
 * Position source built on Android's LocationManager. startPositioning needs fine or coarse
 * permission, registers for updates on the main looper and replays the cached last fix. Each fix
 * becomes an MPPositionResult, which is stored as the latest result and pushed to every registered
 * listener. The positioning flag keeps start and stop from registering or removing the listener
 * twice. Listeners sit in a plain list, so one added twice gets each update twice.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.quadarix.core.MPPoint
import com.quadarix.core.MPPositionProvider
import com.quadarix.core.MPPositionResult
import com.quadarix.core.MPPositionResultInterface
import com.quadarix.core.OnPositionUpdateListener

class LocationPositionProvider(private val context: Context) : MPPositionProvider {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * True between a start that had permission and the next stop. A start without permission
     * leaves it false, so a later call tries again.
     */
    private var positioning = false

    private val listeners = ArrayList<OnPositionUpdateListener>()

    /**
     * Null until the first fix arrives, and dispatch sends nothing while it is null.
     */
    private var latestResult: MPPositionResultInterface? = null

    private val locationListener = object : LocationListener {

        override fun onLocationChanged(location: Location) {
            Log.d("asdd", "On location changed $location")
            // Only latitude, longitude and accuracy are kept from the fix.
            latestResult = MPPositionResult(
                MPPoint(location.latitude, location.longitude),
                location.accuracy,
            )
            dispatchLatestPosition()
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            Log.d("asdd", "On status changed $status")
        }

        override fun onProviderEnabled(provider: String) {
            Log.d("asdd", "On provider enabled")
        }

        override fun onProviderDisabled(provider: String) {
            Log.d("asdd", "On provider disabled")
        }
    }

    override fun addOnPositionUpdateListener(listener: OnPositionUpdateListener) {
        listeners.add(listener)
    }

    private fun dispatchLatestPosition() {
        listeners.forEach { latestResult?.let(it::onPositionUpdate) }
    }

    /**
     * Registers for updates at most every 5000 ms with no minimum distance, then returns the
     * cached last fix, which may be null. From Android 12 (S) on it uses the fused provider.
     * Earlier versions use the best enabled provider for empty criteria, or the network provider
     * if there is none.
     */
    @SuppressLint("MissingPermission")
    private fun requestLastKnownLocation(): Location? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            locationManager.requestLocationUpdates(
                LocationManager.FUSED_PROVIDER,
                5000L,
                0f,
                locationListener,
                Looper.getMainLooper()
            )
            locationManager.getLastKnownLocation(LocationManager.FUSED_PROVIDER)
        } else {
            val criteria = Criteria()
            val provider = locationManager.getBestProvider(criteria, true)
                ?: LocationManager.NETWORK_PROVIDER
            locationManager.requestLocationUpdates(
                provider,
                5000L,
                0f,
                locationListener,
                Looper.getMainLooper()
            )
            locationManager.getLastKnownLocation(provider)
        }
    }

    @SuppressLint("MissingPermission")
    fun startPositioning() {
        if (positioning) return
        Log.d("asdd", "startPositioning")
        // Either permission is enough. Without both, nothing is registered and the flag stays
        // false.
        if (ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A cached fix goes through the same listener at once, so listeners can get a position
            // before the first live update.
            requestLastKnownLocation()?.let {
                locationListener.onLocationChanged(it)
            }
            positioning = true
        }
    }

    fun stopPositioning() {
        if (!positioning) return
        Log.d("asdd", "stopPositioning")
        locationManager.removeUpdates(locationListener)
        positioning = false
    }

    override fun getLatestPosition(): MPPositionResultInterface? = latestResult

    override fun removeOnPositionUpdateListener(listener: OnPositionUpdateListener) {
        listeners.remove(listener)
    }

}

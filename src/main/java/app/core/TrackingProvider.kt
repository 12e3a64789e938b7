/*
 * Listens for location-provider changes and tells one listener whether location is on. Call
 * setOnChangeListener, then register with a context, and unregister with that same context when
 * done. The listener hears only broadcasts, so it gets no value at registration.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.content.ContextCompat

/** Tells the map when the device's location services are switched on or off. */
class TrackingProvider : BroadcastReceiver() {
    /**
     * Null until set; a broadcast that comes before then is dropped.
     */
    private var onChange: ((Boolean) -> Unit)? = null

    fun setOnChangeListener(listener: (Boolean) -> Unit) {
        onChange = listener
    }

    fun register(context: Context) {
        ContextCompat.registerReceiver(
            context, this, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Counts as on when either GPS or network location is enabled, so a device with only
        // network location still reports true.
        onChange?.invoke(
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        )
    }
}

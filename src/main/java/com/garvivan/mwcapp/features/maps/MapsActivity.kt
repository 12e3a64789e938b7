/*
 * Shows a map fragment for an optional point of interest. The point-of-interest id, route flag and
 * exhibitor id are read from the launching intent in onCreate. They are copied into the fragment's
 * argument bundle before the fragment is placed in map_fragment_container. onDestroy clears the
 * LAST_ID preference, and onResume records the map screen for analytics.
 */
package com.garvivan.mwcapp.features.maps

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityNewMapBinding
import app.core.Analytics
import app.core.MapFragment
import app.core.Preferences
import com.garvivan.mwcapp.R

class MapsActivity : AppCompatActivity() {
    lateinit var binding: ActivityNewMapBinding
    var poiId: Long? = null
    var route = false
    var exhibitorId: String = ""
    lateinit var dynamicMapFragment: MapFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.extras?.let {
            // Extras are read only when POI_ID is present; otherwise poiId stays null, route false
            // and exhibitorId empty.
            if (it.containsKey("POI_ID")) {
                poiId = intent!!.extras!!.getLong("POI_ID")
                route = intent!!.extras!!.getBoolean("ROUTE", false)
                exhibitorId = intent!!.extras!!.getString("EXHIBITOR_ID", "")
            }
        }

        dynamicMapFragment = MapFragment.newInstance()
        // Create a Bundle to hold the argument(s)
        val args = Bundle()
        // A missing point-of-interest id is passed as -1, so the fragment always receives a long.
        args.putLong("POIID", poiId ?: -1L)
        args.putString("EXHIBITOR_ID", exhibitorId)
        args.putBoolean("ROUTE", route)
        args.putString("DI_DEFINITION_NAME", "maps")
        dynamicMapFragment.arguments = args
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_map)
        setContentView(binding.root)
        supportFragmentManager.beginTransaction()
            .replace(R.id.map_fragment_container, dynamicMapFragment)
            .commit()
    }

    override fun onDestroy() {
        Preferences.putString("LAST_ID", "")
        // The guard avoids an UninitializedPropertyAccessException when onCreate did not assign
        // the fragment.
        if (::dynamicMapFragment.isInitialized) {
            supportFragmentManager.beginTransaction().remove(dynamicMapFragment)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Log.d("asdd", "Map on resume")
        if (!::dynamicMapFragment.isInitialized) dynamicMapFragment =
            MapFragment.newInstance("maps")
        Analytics.trackScreen("map_home_screen", MapsActivity::class.java)
    }
}

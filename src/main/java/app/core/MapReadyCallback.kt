/*
 * Runs once the map reports ready. It stores the map on the resolver, builds a config and asks the
 * map SDK to create the map control, which arrives in a callback. Only a control with no error is
 * wired up: it gets live data and the user position, selection, click and floor listeners that
 * forward to the resolver's callbacks, and the default venue. The map-loaded listener is told
 * last. A null config or a failed creation stops after logging, so that listener never fires.
 */
package app.core

import android.app.Activity
import android.util.Log
import com.quadarix.core.MPBuilding
import com.quadarix.core.MPLocation
import com.quadarix.core.MapControl
import com.quadarix.core.QuadaRix
import com.quadarix.core.errors.MIError
import com.quadarix.core.models.MPLatLng

class MapReadyCallback(
    private val activity: Activity, private val owner: QuadaRixMapResolver, private val mapView: Any
) : OnMapReadyListener {

    override fun onMapReady(map: MapController) {

        Log.d(TAG_MP, "Map Ready")
        // The map is stored before the control exists, so map-based resolver calls work even if
        // control creation fails.
        owner.map = map
        val config = map.createMapConfig(activity, mapView)
        if (config != null) {
            MapControl.create(config) { control: MapControl?, mError: MIError? ->


                Log.d(TAG_MP, "CreatedMapControl: $control - Error: $mError")
                // Both checks are needed: a control that comes with an error is dropped.
                if (control != null && mError == null) {

                    owner.mapControl = control
                    owner.mapControl?.enableLiveData("availability")
                    owner.mapControl?.enableLiveData("occupancy")
                    owner.mapControl?.enableLiveData("position")
                    owner.mapControl?.showUserPosition(true)
                    // Each listener reads the resolver's callback when the event fires, so
                    // callbacks set after this point are still used.
                    owner.mapControl?.setOnLocationSelectedListener { location: MPLocation? ->
                        if (location != null && location.type != null && ExhibitorKey(location).poiId > 0L) {
                            owner.onLocationSelectedListener?.handle(MapEntities.fromLocation(location, MapEntityType.PRIMARY))
                        }
                        false
                    }


                    // A null location list becomes an empty list, so onTracks always gets a list
                    // of keys.
                    owner.mapControl?.setOnMapClickListener { latlng: MPLatLng, list: List<MPLocation>? ->
                        owner.onMapClickListener?.onTracks(
                            LatLngConverter.toLatLng(latlng),
                            list.orEmpty().map { ExhibitorKey(it) })

                        false
                    }
                    owner.mapControl?.addOnFloorUpdateListener { building: MPBuilding?, floorIndex: Int ->
                        if (floorIndex != owner.floorIndexState.value) {
                            owner.floorIndexState.value = floorIndex
                            owner.mapControl?.deSelectLocation()
                        }
                    }

                    QuadaRix.getVenues()?.defaultVenue?.let {
                        map.loadVenue(it, owner.mapRepository)
                    }
                    MapboxMapController.onMapControlReady()

                    owner.onMapLoadedListener?.onMapLoaded()
                }
            }
        }

    }


    private companion object {

        private const val TAG_MP = "MP_"
    }
}

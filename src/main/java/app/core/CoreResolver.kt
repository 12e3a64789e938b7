/*
 * Declares the map controller the map screens drive. It covers setting up and tearing down the
 * map, choosing locations and buildings, filtering by category, routing between venues and the
 * user's position. Results come back through registered listeners or through returned flows rather
 * than return values.
 */
package app.core

import android.app.Activity
import com.garvivan.mwcapp.domainentities.entities.Building
import com.quadarix.core.MPDirectionsRenderer
import com.quadarix.livedata.LiveUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The map's controller as the map fragments see it (Koin resolves it by the screen's definition
 * name). QuadaRixMapResolver is the implementation on the indoor-maps SDK.
 */
interface CoreResolver {
    fun showDefaultVenue()
    fun isRouteQueried(): Boolean
    fun deselectLocation()
    /**
     * mapView is typed Any, so the implementation has to cast it to its own view type.
     */
    fun createMapControl(activity: Activity, mapView: Any)
    fun selectLocation(location: VenuePlace)
    /**
     * The flow is mutable, so callers can emit updates into it as well as collect them.
     */
    fun getLocationFlow(): MutableSharedFlow<LiveUpdate?>
    fun setMapClickListener(onClick: TracksCallback)
    fun runOnMap(func: () -> Unit)
    fun selectLeg(pos: Int)
    /**
     * The nullable listener lets a caller clear the leg callback by passing null.
     */
    fun setOnLegSelectedListener(listener: PageListener?)
    fun stopPositioning()
    fun getFloorIndex(): Double
    fun clearFilterAndRules()
    fun hideFloorSelector()
    fun clearRoute()
    fun setRouteQueried(queried: Boolean)
    fun queryRoute(wheel: Boolean, fromMwcLocation: Venue, toMwcLocation: Venue)
    /**
     * Nullable; callers must handle the case where no renderer is returned.
     */
    fun getDirectionsRenderer(): MPDirectionsRenderer?
    fun initialize(key: String, initCallback: InitCallback?, positioningServiceApp: Boolean, mapConfig: Any?)
    /**
     * Matching places arrive through the returned flow, not as a direct result.
     */
    fun showCategory(menuPOI: PoiItem): Flow<List<VenuePlace>>
    fun centerCameraToUser(followUserOnce: Boolean)
    /**
     * Null means no user position is available to return.
     */
    fun getUserLatLng(): Coordinates?
    fun startPositioning()
    fun loadLocations(venue: Venue?)
    fun setFilterLocations(locations: ArrayList<VenuePlace>)
    fun startMap()
    fun stopMap()
    fun setRouteResultListener(onRouteResultListener: RouteCallback)
    fun showUserPosition(animate: Boolean)
    fun showLocation(latLng: Coordinates)
    fun setLocationSelectedListener(onLocationSelectedListener: ResultHandler)
    fun setMapLoadedListener(onMapLoadedListener: MapLoadedListener)
    fun selectBuilding(building: Building)
    /** True once loading the map failed (the screen then shows its error and retry). */
    fun mapErrorState(): MutableStateFlow<Boolean?>
    fun destroy()
}

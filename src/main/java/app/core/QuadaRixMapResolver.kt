/*
 * Implements CoreResolver on the map SDK. The init block installs the engine delegate. initialize
 * sets up positioning and starts the engine. createMapControl binds a MapReadyCallback that later
 * fills map and mapControl. The directions service and renderer are built lazily, and route
 * results pass through handleRouteResult to the registered RouteCallback. Position updates write
 * userLatLngState, which the camera-centring methods read. Category filtering runs in a coroutine
 * scope that destroy cancels and replaces.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.util.Log
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.domainentities.entities.Building
import com.quadarix.core.MPDirectionsRenderer
import com.quadarix.livedata.LiveUpdate
import com.quadarix.core.MPDirectionsService
import com.quadarix.core.MPDisplayRule
import com.quadarix.core.MPFilterBehavior
import com.quadarix.core.MPLocation
import com.quadarix.core.MPPositionProvider
import com.quadarix.core.MPPositionResultInterface
import com.quadarix.core.MPRoute
import com.quadarix.core.MPSelectionBehavior
import com.quadarix.core.MPSolutionDisplayRule
import com.quadarix.core.MapControl
import com.quadarix.core.QuadaRix
import com.quadarix.core.OnPositionUpdateListener
import com.quadarix.core.errors.MIError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.core.MapboxMapController.QuadaRixInitializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Connects the QuadaRix map control, directions and positioning to CoreResolver. Map-dependent
 * calls do nothing until MapReadyCallback has set mapControl and map.
 */
class QuadaRixMapResolver(
    private val application: Application,
    private val blueDotStateProvider: PermissionState,
    private val appControllers: AppControllers
) : CoreResolver, KoinComponent {

    /**
     * The engine must be set before createMapControl or initialize run. Both read it through
     * getDelegate() and silently do nothing when it is null.
     */
    init {
        MapController.holder.setDelegate(QuadaRixInitializer())
    }

    /**
     * Written by MapReadyCallback once the control is created successfully; every use here is
     * null-safe.
     */
    internal var mapControl: MapControl? = null
    /**
     * Set by MapReadyCallback before the control is created, so it can be non-null while
     * mapControl is still null.
     */
    internal var map: MapController? = null
    /**
     * Assigned only in initialize; the start and stop methods check isInitialized in their
     * blue-dot branch.
     */
    private lateinit var positionProvider: LocationPositionProvider
    private var directionsRenderer: MPDirectionsRenderer? = null
    private var directionsService: MPDirectionsService? = null
    /**
     * queryRoute sets this even when no query is sent; only setRouteQueried clears it.
     */
    private var routeQueried = false
    /**
     * Null means that no error state has been reported.
     */
    private val errorState = MutableStateFlow<Boolean?>(null)

    override fun mapErrorState(): MutableStateFlow<Boolean?> = errorState

    private val locationMapper: LocationRepository by inject()
    internal val mapRepository: CameraConfig by inject()

    override fun showDefaultVenue() {
        val venue = QuadaRix.getVenues()?.defaultVenue
        if (venue != null) {
            map?.loadVenue(venue, mapRepository)
        }
    }


    /**
     * Created on the first call with the route listener attached once, so every later query
     * reports through handleRouteResult.
     */
    fun getDirectionsService(): MPDirectionsService {
        if (directionsService == null) {
            directionsService = MPDirectionsService(application.applicationContext)
                .apply { setRouteResultListener { route, error -> handleRouteResult(this@QuadaRixMapResolver, route, error) } }
        }
        return directionsService!!
    }


    override fun isRouteQueried(): Boolean = routeQueried
    override fun deselectLocation() {
        mapControl?.deSelectLocation()
    }

    /**
     * Loads the map into the given map view; the map control is created once the map is ready
     * @param activity Activity
     * @param mapView Any
     */
    override fun createMapControl(activity: Activity, mapView: Any) {
        MapController.holder.getDelegate()?.bindListener(mapView, MapReadyCallback(activity, this, mapView))
    }

    /**
     * Returns before selecting anything if the place has no latitude or longitude. Otherwise it
     * selects the location and then loads a Building at those coordinates.
     */
    override fun selectLocation(location: VenuePlace) {
        val mpLocation = LocationLookupKt.findLocation(location)
        val latitude = location.point?.position?.latitude
        val longitud = location.point?.position?.longitude
        if (latitude == null || longitud == null) return
        mapControl?.selectLocation(
            mpLocation, MPSelectionBehavior.Builder()
                .setZoomToFit(true)
                .setMoveCamera(true)
                .setAllowFloorChange(true)
                .build()
        )
        val mpBuilding = Building().apply {
            this.latitude = latitude
            this.longitude = longitud
        }

        map?.loadBuilding(mpBuilding, mapRepository)
    }

    /**
     * A replay of 1 gives each new collector the most recent update.
     */
    private val locationFlow = MutableSharedFlow<LiveUpdate?>(1)
    override fun getLocationFlow(): MutableSharedFlow<LiveUpdate?> {
        return locationFlow
    }

    /**
     * Used as the callback of loadLocations. Unlike setFilterLocations, it moves the camera and
     * zooms to fit the filtered set.
     */
    private fun applyFilter(list: List<MPLocation>) {
        MapboxMapController.applyFilter(mapControl, list, displayRules)
        mapControl?.setFilter(
            list,
            MPFilterBehavior.Builder()
                .setMoveCamera(true)
                .setZoomToFit(true)
                .setShowInfoWindow(false)
                .build()
        )
    }

    /**
     * Method to listen map click
     * @param onClick OnMapClickListener
     */
    override fun setMapClickListener(onClick: TracksCallback) {
        onMapClickListener = onClick
    }

    internal var onMapClickListener: TracksCallback? = null
    /**
     * func does not run right away: it runs when the map's listener fires, and it is dropped if
     * map is still null.
     */
    override fun runOnMap(func: () -> Unit) {
        map?.addMapListener {
            func()
        }
    }

    override fun selectLeg(pos: Int) {
        // May create the renderer; does nothing while no map control exists.
        getDirectionsRenderer()?.selectLegIndex(pos)
    }

    override fun setOnLegSelectedListener(listener: PageListener?) {
        getDirectionsRenderer()?.setOnLegSelectedListener { index -> notifyLegSelected(listener, index) }
    }

    override fun stopPositioning() {
        if (blueDotStateProvider.isPositioningEnabled() ||
            (blueDotStateProvider.isBlueDotEnabled() && this::positionProvider.isInitialized)
        ) {
            positionProvider.stopPositioning()
        }
    }

    private val userLatLngState = MutableStateFlow<Coordinates?>(null)
    /**
     * Returns 0.0 when no control exists; floor 2 is returned as 2.0.
     */
    override fun getFloorIndex(): Double = mapControl?.currentFloorIndex?.toDouble() ?: 0.0

    /**
     * Starts at 0 and is updated only by the floor listener in MapReadyCallback, which compares
     * against it.
     */
    internal val floorIndexState = MutableStateFlow(0)
    internal val displayRules = arrayListOf<MPDisplayRule?>()

    /**
     * reset is called on each rule before the list is emptied, then the control's filter is
     * removed.
     */
    override fun clearFilterAndRules() {
        displayRules.forEach { rule -> rule?.reset() }
        displayRules.clear()
        mapControl?.clearFilter()
    }

    override fun hideFloorSelector() {
        mapControl?.hideFloorSelector(false)
    }

    override fun clearRoute() {
        // The renderer's clear is wrapped so that an exception from the SDK is logged and does not
        // propagate; clearRenderer has no such guard and never creates a renderer.
        try {
            getDirectionsRenderer()?.clear()
        } catch (ex: Exception) {
            logger.error("QuadaRix internal error while clearing the route")
            ex.printStackTrace()
        }
    }

    fun clearRenderer() {
        directionsRenderer?.clear()
    }

    override fun setRouteQueried(queried: Boolean) {
        routeQueried = queried
    }

    /**
     * The avoided way types are set before the query. Each endpoint is the point of the venue's
     * first location, and the query is sent only when both points have a latitude. With wheel
     * true, steps, ladder and escalator are avoided.
     */
    override fun queryRoute(wheel: Boolean, fromMwcLocation: Venue, toMwcLocation: Venue) {
        configureAvoidWayTypes(wheel)
        val fromLocation = fromMwcLocation.locations.firstOrNull()?.location?.point
        val toLocation = toMwcLocation.locations.firstOrNull()?.location?.point
        if (fromLocation != null && fromLocation.position?.latitude != null &&
            toLocation != null && toLocation.position?.latitude != null
        ) {
            getDirectionsService().query(
                PointConvertersKt.toPoint(fromLocation, fromMwcLocation.floorName),
                PointConvertersKt.toPoint(toLocation, toMwcLocation.floorName)
            )
        }
        routeQueried = true
    }

    /**
     * Stays null until a map control exists. After that the same renderer is reused until destroy
     * drops it.
     */
    override fun getDirectionsRenderer(): MPDirectionsRenderer? {
        if (directionsRenderer == null) directionsRenderer = mapControl?.let { MPDirectionsRenderer(it) }
        return directionsRenderer
    }

    /**
     * The position provider and its update listener are set up before the engine initializes.
     * QuadaRix receives the provider only when positioning is enabled.
     */
    override fun initialize(
        key: String,
        initCallback: InitCallback?,
        positioningServiceApp: Boolean,
        mapConfig: Any?
    ) {
        // The listener is attached before the engine initializes, so updates are handled from the
        // first fix. The map is usually still null at this point.
        Log.d("asdd", "adding update listener")
        application?.let {
            positionProvider = LocationPositionProvider(it)
            Log.d("asdd", "adding update listener")
            attachPositionListener(positionProvider, map)
        }
        MapController.holder.getDelegate()?.initialize(application, key, initCallback)
        // The SDK receives the provider only when positioning is enabled, even if the blue dot
        // alone caused the listener to be attached.
        if (blueDotStateProvider.isPositioningEnabled() && this::positionProvider.isInitialized) {
            QuadaRix.setPositionProvider(positionProvider)
        }
    }

    /**
     * Returns a state flow that starts empty. collectLatest cancels the handling of an older list
     * when a newer one arrives, and a new PoiFilterCollector handles each list. Collection runs
     * until destroy cancels the scope.
     */
    override fun showCategory(menuPOI: PoiItem): Flow<List<VenuePlace>> {
        Log.d("TAG_CAT_MAP", "CATEGORY ${menuPOI.category}")
        val poiFlow = locationMapper.locationsByCategoryFlow(menuPOI.category)
        val filtered = MutableStateFlow<List<VenuePlace>>(emptyList())
        scope.launch {
            poiFlow.collectLatest { locations ->
                PoiFilterCollector(filtered, this@QuadaRixMapResolver).emit(locations)
            }
        }
        return filtered
    }


    private fun centerCameraToUser(userLatLng: Coordinates?, followUserOnce: Boolean) {
        Log.d("asdd", "centerCameraToUser $userLatLng")
        // No position has been received yet, so the camera stays where it is.
        if (userLatLng == null) return
        map?.setLevel(userLatLng, followUserOnce)
    }


    override fun centerCameraToUser(followUserOnce: Boolean) {
        centerCameraToUser(userLatLngState.value, followUserOnce)
    }


    override fun getUserLatLng(): Coordinates? = userLatLngState.value


    override fun startPositioning() {
        if (blueDotStateProvider.isPositioningEnabled() ||
            (blueDotStateProvider.isBlueDotEnabled() && this::positionProvider.isInitialized)
        ) {
            positionProvider.startPositioning()
        }
    }

    override fun loadLocations(venue: Venue?) {
        // Does nothing for a null venue; the found locations go to applyFilter.
        venue?.let { c ->
            locationMapper.findLocationsForVenue(c, ::applyFilter)
        }
    }

    override fun setFilterLocations(locations: ArrayList<VenuePlace>) {
        // Unlike applyFilter, this filter leaves the camera, the floor and the info window
        // untouched and has no animation.
        val filterBehavior = MPFilterBehavior.Builder()
            .setAllowFloorChange(false)
            .setAnimationDuration(0)
            .setMoveCamera(false)
            .setShowInfoWindow(false)
            .setZoomToFit(false)
            .build()

        val mpLocations = locations.map { LocationLookupKt.findLocation(it) }
        mapControl?.setFilter(mpLocations.toList(), filterBehavior)
    }

    override fun startMap() {
        mapControl?.onStart()
    }

    /**
     * Called by MapReadyCallback only after the control is fully set up.
     */
    internal var onMapLoadedListener: MapLoadedListener? = null

    override fun stopMap() {
        mapControl?.onStop()
    }

    private var onRouteResultListener: RouteCallback? = null
    private fun notifyLegSelected(listener: PageListener?, position: Int) {
        listener?.scrollToPage(position)
    }

    /**
     * The list is cleared first so that switching modes does not keep old types. Wheel true avoids
     * steps, ladder and escalator; false avoids only the elevator.
     */
    fun configureAvoidWayTypes(wheel: Boolean) {
        val service = getDirectionsService()

        service.clearWayType()

        if (wheel) {
            service.addAvoidWayType("steps")
            service.addAvoidWayType("ladder")
            service.addAvoidWayType("escalator")
        } else {
            service.addAvoidWayType("elevator")
        }
    }

    /**
     * There are three outcomes. A route with no error is rendered and reported. An error with a
     * message is reported as a RouteError with that text. Every other case, such as no route and
     * no error, reports "Not expected".
     */
    private fun handleRouteResult(rv: QuadaRixMapResolver, route: MPRoute?, error: MIError?) {
        if (route != null && error == null) {
            rv.setRoute(route)
            rv.onRouteResultListener?.onRouteCalculated(route, null)
        } else if (error?.message != null) {
            rv.onRouteResultListener?.onRouteCalculated(null, RouteError(error.message!!))
        } else {
            rv.onRouteResultListener?.onRouteCalculated(null, RouteError("Not expected"))
        }
    }

    override fun setRouteResultListener(onRouteResultListener: RouteCallback) {
        this.onRouteResultListener = onRouteResultListener
    }

    fun setRoute(route: MPRoute) {
        getDirectionsRenderer()?.setRoute(route)
    }


    /**
     * refresh follows so that the position change is drawn.
     */
    override fun showUserPosition(animate: Boolean) {
        mapControl?.showUserPosition(animate)
        mapControl?.refresh()
    }

    /**
     * The coordinates are wrapped in a Building so they can go through the same map loadBuilding
     * path as selectLocation.
     */
    override fun showLocation(latLng: Coordinates) {
        val location = Building()
        location.latitude = latLng.latitude
        location.longitude = latLng.longitude
        map?.loadBuilding(location, mapRepository)
    }

    override fun setLocationSelectedListener(onLocationSelectedListener: ResultHandler) {
        this.onLocationSelectedListener = onLocationSelectedListener
    }

    override fun setMapLoadedListener(onMapLoadedListener: MapLoadedListener) {
        this.onMapLoadedListener = onMapLoadedListener
    }

    internal var onLocationSelectedListener: ResultHandler? = null
    /**
     * Does nothing if the building has no matching location. Otherwise the floor is selected
     * before the location, which is looked up by the building's external id.
     */
    override fun selectBuilding(building: Building) {
        val mpBuilding = locationMapper.findLocationForBuilding(building)
        if (mpBuilding != null) {
            Log.d("asdd", "mpBuilding $mpBuilding")
            mapControl?.selectFloor(mpBuilding.floorIndex)
            val location = locationMapper.findLocationByExternalId(mpBuilding.externalId.toString())
            mapControl?.selectLocation(location, MPSelectionBehavior.DEFAULT)
        }
    }

    /**
     * These are var so that destroy can swap in a new job and scope.
     */
    private var job: Job = SupervisorJob()
    private var scope = CoroutineScope(Dispatchers.Main + job)


    fun attachPositionListener(t: LocationPositionProvider, cp: MapController?) {
        // A listener is registered only when positioning or the blue dot is enabled at call time.
        if (blueDotStateProvider.isPositioningEnabled() || blueDotStateProvider.isBlueDotEnabled()) {
            Log.d("asdd", "update listener position provider")
            t.addOnPositionUpdateListener(object : OnPositionUpdateListener {
                override fun onPositionUpdate(position: MPPositionResultInterface) {
                    val icon = QuadaRix.getDisplayRule(MPSolutionDisplayRule.POSITION_INDICATOR)
                    // The position icon is switched between the bearing and plain blue-dot
                    // drawables on every update.
                    if (position.hasBearing()) {
                        icon?.setIcon(R.drawable.ic_bluedot_bearing)
                    } else {
                        icon?.setIcon(R.drawable.ic_bluedot)
                    }
                    Log.d("asdd", "update listener ${position.point}")
                    // An update without a point keeps the last known coordinates.
                    position.point?.let { point ->
                        userLatLngState.value = Coordinates(point.lat, point.lng)
                    }
                }


                override fun onPositionFailed(provider: MPPositionProvider) {
                }

                override fun onPositioningStarted(provider: MPPositionProvider) {
                }
            })
        }
    }

    /**
     * Used by clearRoute to report errors caught from the SDK.
     */
    private val logger = appControllers.createTracker("maps_people_manager")

    /**
     * To Destroy Map coroutine operations
     */
    override fun destroy() {
        job.cancel(null)
        // A new job and scope let showCategory launch again after destroy.
        job = SupervisorJob()
        scope = CoroutineScope(Dispatchers.Main + job)
        clearRenderer()
        // Dropping the renderer makes the next getDirectionsRenderer call build one for the
        // current control.
        directionsRenderer = null
        mapControl?.onDestroy()
    }
}

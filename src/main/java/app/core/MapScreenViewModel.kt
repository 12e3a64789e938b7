/*
 * Holds the map screen's state and hands out events through shared flows, state flows and LiveData
 * that the UI collects. Its navigation helpers pass Destination values to the navigator. Route
 * starting asks the repository for matching locations, then emits a map entity on routeEvents and
 * ROUTING_FRAGMENT on navigationEvents, in that order. Building and category lists are read from a
 * PoiTypeRepository that the view model creates itself, while settings come from Koin.
 */
package app.core

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MapScreenViewModel(
    private val sharedCoroutineScope: CoroutineScope,
    private val navigator: ScreenNavigator,
    private val mapsRepository: LocationRepository,
) : ViewModel(), KoinComponent {


    /**
     * Koin resolves this on first access, not when the view model is constructed.
     */
    private val settings: AppConfig by inject()

    /**
     * With replay 1, a collector that subscribes late still receives the most recent navigation
     * target.
     */
    val navigationEvents = MutableSharedFlow<SearchSource?>(replay = 1)
    /**
     * This flow has no replay and no buffer, so emit suspends until current subscribers receive
     * the value, and the value is lost if nobody is subscribed.
     */
    val buildingEvents = MutableSharedFlow<List<BuildingIcon>>()

    val poiState = MutableStateFlow<Venue?>(null)

    val mapEntityState = MutableStateFlow<Venue?>(null)

    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * These flows use replay plus extra buffer so that tryEmit can succeed without suspending
     * while slow collectors catch up.
     */
    val directionEvents = MutableSharedFlow<Venue?>(replay = 2, extraBufferCapacity = 20)
    val mapEvents = MutableSharedFlow<List<Venue>>(replay = 2, extraBufferCapacity = 20)
    val uiEvents = MutableSharedFlow<String>(replay = 2, extraBufferCapacity = 20)
    val loadEvents = MutableSharedFlow<Int>(replay = 4)

    val exhibitorEvents = MutableSharedFlow<Venue?>(replay = 1)
    val routeEvents = MutableSharedFlow<Venue?>(replay = 1)

    private val buildingSource = PoiTypeRepository()

    fun startRoute(
        exhibitorId: Long,
        routingDestination: String?,
        highlight: Boolean? = false
    ) {
        Log.d(
            "TAG_QR", "VIEWMODEL LAUNCH " + viewModelScope.isActive
        )

        // The value is emitted without suspending, and the replay of 4 keeps it for collectors
        // that subscribe later.
        loadEvents.tryEmit(
            4
        )

        // This work runs in the injected scope rather than viewModelScope.
        sharedCoroutineScope.launch {
            // A non-blank destination means a lookup by destination. In that case, an exhibitorId
            // of zero or less starts no route at all.
            if (!routingDestination.isNullOrBlank()) {

                if (routingDestination.isBlank() || exhibitorId <= 0) {
                    Log.d(
                        "TAG_QR", "INIT WITH ROUTE NONE"
                    )

                } else {
                    startRouteForExhibitor(
                        exhibitorId,
                        routingDestination
                    )

                    Log.d(
                        "TAG_QR",
                        "INIT WITH ROUTE EXHIBITOR"
                    )
                }
            } else {
                // A null or blank destination means a lookup by the exhibitor id, and the id is
                // not checked.
                startRouteForExhibitorAsync(
                    exhibitorId
                )

                Log.d(
                    "TAG_QR", "INIT WITH ROUTE"
                )
            }
        }
    }

    val poiSelected = MutableLiveData<Boolean?>(null);
    val routeMode = MutableLiveData<Boolean>(false);
    val exhibitorVisible = MutableLiveData<Boolean>(false);

    fun resolveMapEntity(
        mapEntity: Venue
    ): Venue {
        return MapEntities.resolveEntityType(
            mapEntity
        )
    }

    fun fetchPoiDetails(poi: PointOfInterest): Flow<List<VenuePlace>> {
        return mapsRepository.locationFlowById(
            poi.id.toString()
        )
    }

    fun openExhibitorMap(
        context: Context, exhibitor: Exhibitor
    ) {
        navigator.navigate(
            context,
            Destination.TimedItem(
                exhibitor.id, "map"
            )
        )
    }

    fun openExhibitorForMapEntity(
        context: Context,
        pointOfInterest: PointOfInterest,
        mapEntity: Venue
    ) {
        // This holds the first relation whose exhibitor name equals the entity's name; it is a
        // relation, not an id.
        val exhibitorId =
            pointOfInterest.relExhibitorPointOfInterests.firstOrNull { relPoi ->
                relPoi?.exhibitor?.name == mapEntity.name
            }

        if (exhibitorId != null) {
            navigator.navigate(
                context,
                Destination.TimedItem(
                    exhibitorId.exhibitor.id, "map"
                )
            )
        }
    }


    fun openSearch(
        context: Context
    ) {
        navigator.navigate(
            context,
            Destination.Preferences(true, null)
        )
    }

    fun openPoiDetails(
        context: Context,
        poi: PointOfInterest
    ) {
        navigator.navigate(
            context, Destination.PoiDetail(
                poi
            )
        )
    }

    fun openPoiList(
        context: Context,
        poi: PointOfInterest
    ) {
        navigator.navigate(
            context, Destination.PointOfInterestScreen(
                poi
            )
        )
    }


    fun openTransportList(
        context: Context,
        @Suppress("UNUSED_PARAMETER") poi: PointOfInterest
    ) {
        navigator.navigate(
            context, Destination.TransportScreen()
        )
    }


    fun setLoading(
        b: Boolean
    ) {
        loadingState.value = b
    }


    suspend fun publishBuildings() {
        // Buildings with a null or blank icon URL are dropped, and the rest are sorted by name.
        val icons = buildingSource.allItems
            .filter { !it.iconUrl.isNullOrBlank() }
            .sortedBy {
                it.name
            }
            .map {
                BuildingIcon(
                    it,
                    it.iconUrl ?: ""
                )
            }

        buildingEvents.emit(
            icons
        )
    }

    val categoryEvents = MutableSharedFlow<List<PoiItem>>()

    suspend fun publishCategories() {
        val categoryOrder = listOf(
            "CONFERENCE",
            "NETWORKAREA",
            "TRANSPORT",
            "FOOD",
            "ACCESSREG",
            "EXHIBITORS",
            "FACILITIES"
        )

        // Categories missing from categoryOrder get Int.MAX_VALUE and sort last. Because sortedBy
        // is stable, they keep their source order among themselves; FOOD (index 3) comes before
        // EXHIBITORS (index 5).
        val sorted = buildingSource.poiTypes.sortedBy { poiType ->
            val index = categoryOrder.indexOf(
                poiType.category
            )

            if (index == -1) {
                Int.MAX_VALUE
            } else {
                index
            }
        }

        categoryEvents.emit(
            sorted
        )
    }


    private fun requestRoute(
        exhibitorId: Long,
        preferredMatch: String
    ) {
        // The repository calls back with the candidate locations, and openRouteForExhibitor routes
        // only to the one whose poiId equals exhibitorId.
        mapsRepository.fetchRelatedPoiId(
            preferredMatch
        ) { matching ->
            openRouteForExhibitor(
                exhibitorId,
                matching
            )
        }
    }


    private suspend fun requestRouteSuspend(
        exhibitorId: Long
    ) {
        // The query uses the id as a string, and the callback routes to the first result returned.
        mapsRepository.queryLocationWithProperties(
            exhibitorId.toString()
        ) { results ->
            routeToFirstResult(
                results
            )
        }
    }

   
    fun startRouteForExhibitor(
        exhibitorId: Long,
        preferredMatch: String
    ) {
        requestRoute(
            exhibitorId,
            preferredMatch
        )
    }


    suspend fun startRouteForExhibitorAsync(
        exhibitorId: Long
    ) {
        requestRouteSuspend(
            exhibitorId
        )
    }


    private fun openRouteForExhibitor(
        exhibitorId: Long,
        locations: List<VenuePlace>
    ) {
        // If no location has a poiId equal to exhibitorId, nothing is emitted.
        val match = locations.firstOrNull {
            it.poiId == exhibitorId
        }

        if (match != null) {
            // The route is emitted before the navigation event, so it is already in routeEvents'
            // replay when ROUTING_FRAGMENT arrives.
            routeEvents.tryEmit(
                MapEntities.createMapEntity(
                    match
                )
            )

            navigationEvents.tryEmit(
                SearchSource.ROUTING_FRAGMENT
            )
        }
    }

    private fun routeToFirstResult(
        result: List<VenuePlace>
    ) {
        if (result.isNotEmpty()) {
            // These emissions are tied to viewModelScope and do not happen once the view model is
            // cleared.
            viewModelScope.launch {
                routeEvents.tryEmit(
                    MapEntities.createMapEntity(
                        result[0]
                    )
                )

                navigationEvents.tryEmit(
                    SearchSource.ROUTING_FRAGMENT
                )
            }
        }
    }


    /**
     * Both flags read the injected settings on every access, so they always reflect the current
     * values.
     */
    val isLargeText: Boolean
        get() = settings.isTransportEnabled

    val isNightMode: Boolean
        get() = settings.isFoodEnabled

    val uiState: LocationStatus

        get() {
            // A LiveData value that is still null counts as false.
            val poi = poiSelected.value ?: false
            return LocationStatus.of(
                poi,
                routeMode.value ?: false,
                exhibitorVisible.value ?: false
            )
        }
}

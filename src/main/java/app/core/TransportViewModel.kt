/*
 * Drives the transport screen: it loads the tab list and banner settings once at creation, then
 * rebuilds the list of transport items whenever the selected tab's category, the user's profile
 * visibility or the event's transport flag changes. Tab selection flows into transportList through
 * combine and transformLatest, which fetches the category's points of interest from
 * TransportRepository and groups them into headed sections. Loading, error and ticket-checking
 * flags are shared mutable state written by both the list pipeline and checkTicketTransport.
 * Map-reset and filter requests are pushed out through shared flows for other screens to collect.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest
import com.garvivan.mwcapp.domainentities.entities.TransportLookAndFeel
import com.garvivan.mwcapp.features.transport.ui.entities.TabType
import com.garvivan.mwcapp.features.transport.ui.entities.TransportLookAndFeel2
import com.garvivan.mwcapp.features.transport.ui.entities.TransportTab
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse
import core.BonaClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransportViewModel(
    private val transportRepository: TransportRepository,
    private val resetMapSharedFlow: MutableSharedFlow<Boolean>,
    private val appControllers: AppControllers,
) : ScopedViewModel(appControllers) {

    private val tabsState = MutableStateFlow<List<TransportTab>>(emptyList())
    val tabs = tabsState.asStateFlow()

    private val lookAndFeelState = MutableStateFlow(TransportLookAndFeel2())
    val lookAndFeel = lookAndFeelState.asStateFlow()

    /**
     * Starts empty in practice because the tabs flow has nothing yet; loadTransports later sets it
     * to the first loaded tab.
     */
    private val selectedTabState = MutableStateFlow<TransportTab?>(
        tabs.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null).value?.firstOrNull()
    )
    val selectedTab = selectedTabState.asStateFlow()

    private val errorMessageState = MutableStateFlow("")
    val errorMessage = errorMessageState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    private val checkingTicketState = MutableStateFlow(true)
    val checkingTicket = checkingTicketState.asStateFlow()

    private val resetMapMutable = MutableSharedFlow<Unit>()
    val resetMapFlow: SharedFlow<Unit> = resetMapMutable

    private val lookAndFeelRefresh = MutableSharedFlow<Destination.Filters>()
    val lookAndFeelRefreshFlow: SharedFlow<Destination.Filters> = lookAndFeelRefresh

    val poiList = appControllers.commonState.eventState
        .mapLatest { it.headerLook }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Profile visibility decides which sections buildItems keeps, defaulting to Hidden until the
     * profile emits.
     */
    private val poisFlow = appControllers.commonState.userProfile
        .map { it.visibility }
        .stateIn(scope, SharingStarted.WhileSubscribed(),  ProfileVisibility.Hidden)

    private val hasTicketState = MutableStateFlow<Boolean?>(null)
    val hasTicket = hasTicketState.asStateFlow()

    /**
     * Feeds buildItems as isRecommendedEnabled; false by default, so items are shown under one
     * header until the event parameters arrive.
     */
    private val connectedState = appControllers.commonState.eventConnectionParams
        .map { it.isTransportSectionEnabled }
        .stateIn(scope, SharingStarted.WhileSubscribed(),  false)

    data class TransportListParams(
        val categoryId: Long?,
        val entrance: ProfileVisibility,
        val isRecommendedEnabled: Boolean
    )

    /**
     * distinctUntilChanged on the category id means picking another tab with the same category
     * does not refetch, while transformLatest cancels an in-flight fetch as soon as any parameter
     * changes.
     */
    val transportList = combine(
        selectedTabState
            .map { it?.categoryId }
            .distinctUntilChanged(),
        poisFlow,
        connectedState
    ) { id, entrance, isRecommendedEnabled ->
        TransportListParams(id, entrance, isRecommendedEnabled)
    }.transformLatest { params ->
        emitAll(buildTransportFlow(params))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Both loads run concurrently in viewModelScope; neither waits for the other.
     */
    init {
        loadTransports()
        loadLookAndFeel()

    }


    private fun buildTransportFlow(params: TransportListParams): Flow<List<ListItem>> {

        // With no tab selected there is nothing to fetch, so the list is simply empty.
        val categoryId = params.categoryId
            ?: return flowOf(emptyList())

        val entrance = params.entrance
        val isRecommendedEnabled = params.isRecommendedEnabled
        return transportRepository.getTransports(categoryId)
            .onStart {
                checkingTicketState.value = true
                loadingState.value = false
            }
            .map { list ->
                checkingTicketState.value = false
                val transportData = list.toTransportItems()
                buildItems(transportData, entrance, isRecommendedEnabled)
            }
            .catch {
                checkingTicketState.value = false
                loadingState.value = true
                errorMessageState.value = it.localizedMessage ?: ""
                emit(emptyList())
            }
    }

    /**
     * Emits on the injected flow shared with other components, unlike resetMap, which emits on
     * this view model's own resetMapFlow.
     */
    fun requestMapReset() {
        viewModelScope.launch(Dispatchers.IO) {
            resetMapSharedFlow.emit(true)
        }
    }

    fun resetMap() {
        viewModelScope.launch(Dispatchers.IO) {
            resetMapMutable.emit(Unit)
        }
    }

    private fun loadTransports() {
        viewModelScope.launch(Dispatchers.Default) {
            val result = transportRepository.getTabs()
            if (result.isSuccess) {
                // On success a null payload becomes an empty tab list and a null selection, which
                // makes buildTransportFlow return an empty list.
                result.getOrNull().let {
                    tabsState.emit(it ?: emptyList())
                    selectedTabState.value =  it?.firstOrNull()
                }
            }
            else {
                loadingState.emit(true)
                errorMessageState.emit(result.exceptionOrNull()?.localizedMessage ?: "")
            }
        }
    }

    /**
     * Any failure or missing payload falls back to a default TransportLookAndFeel2, so lookAndFeel
     * always holds a usable value.
     */
    private fun loadLookAndFeel() {
        viewModelScope.launch(Dispatchers.Default) {
            val currentTime = CurrentEvent.now()
            val result = transportRepository.getLookAndFeel(currentTime)
            val value = result.getOrNull()?.toLookAndFeelParamsInstance()
                ?: TransportLookAndFeel2()
            lookAndFeelState.emit(value)
        }
    }

    /**
     * Logs the locate request before emitting, and the filter carries only the POI id with the
     * other three fields null.
     */
    fun selectPoi(id: Long, poiName: String) {
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsHelper.logEvent(MapLocateRequest(id.toString(), poiName), appControllers.analyticsLogger)
            lookAndFeelRefresh.emit(Destination.Filters(id, null, null, null))
        }
    }

    fun selectTab(position: Int, transportTab: TransportTab) {
        // Setting a new tab restarts transportList only if its categoryId differs from the
        // previous one.
        viewModelScope.launch(Dispatchers.Default) {
            selectedTabState.value = transportTab
        }
    }

    /**
     * Groups items by POI type according to the visibility; for example, with Mwc and items typed
     * MWC, NONE and FOUR_Y_FN, NONE passes the first filter but matches neither section, so the
     * result is one MWC header plus the MWC item only.
     */
    private fun buildItems(
        list: List<TransportItem>,
        entrance: ProfileVisibility,
        isRecommendedEnabled: Boolean
    ): List<ListItem> {


        // Reads the tab at mapping time rather than from params, so it reflects the latest
        // selection.
        @Suppress("NAME_SHADOWING")
        val selectedTab = selectedTabState.value

        // A null tab or any type other than PUBLIC or PRIVATE gets a flat list with no headers.
        if (selectedTab?.type != TabType.PUBLIC && selectedTab?.type != TabType.PRIVATE) {
            return list.map { ListItem.Item(it) }
        }

        if (!isRecommendedEnabled) {
            // Without recommendations all items go under a single MWC header
            return buildList<ListItem> {
                val title = appControllers.resourceProvider.getLocalizedString("transport.section.title.mwc")
                add(ListItem.Header(title))
                addAll(list.map { ListItem.Item(it) })
            }
        }


        // Mwc keeps MWC and NONE, FourYfn keeps FOUR_Y_FN and NONE, and any other visibility keeps
        // everything.
        val allItems = run {
            list.filter { item ->
                when (entrance) {
                    ProfileVisibility.Mwc -> item.type == PoiType.MWC || item.type == PoiType.NONE
                    ProfileVisibility.FourYfn ->  item.type == PoiType.FOUR_Y_FN || item.type == PoiType.NONE
                    else -> true
                }
            }
        }

        val item4Yfn = run {
            allItems.filter { it.type == PoiType.FOUR_Y_FN }
        }

        val itemsMwc = run {
            // With FourYfn visibility no MWC section is built, even though the earlier filter
            // already removed MWC items.
            if (entrance == ProfileVisibility.FourYfn)
                return@run emptyList<TransportItem>()

            allItems.filter { it.type == PoiType.MWC }
        }

        // The MWC section always comes before the 4YFN section, and an empty section gets no
        // header.
        return buildList<ListItem> {
            if (itemsMwc.isNotEmpty()) {
                fun addMwcSection() {
                    val title = StringResources.getString("transport.section.title.mwc")
                    add(ListItem.Header(title))
                    addAll(itemsMwc.map { ListItem.Item(it) })
                }

                addMwcSection()
            }

            if (item4Yfn.isNotEmpty()) {
                val title = StringResources.getString("transport.section.title.4yfn")
                add(ListItem.Header(title))
                addAll(item4Yfn.map { ListItem.Item(it) })
            }
        }
    }

    /**
     * A null entry still yields an item, with an empty name and description and null for the
     * remaining fields.
     */
    private fun List<PointOfInterest?>.toTransportItems() = map {
        TransportItem(
            it?.icon,
            it?.nameEN ?: "",
            it?.description ?: "",
            it?.shopSchedule,
            it?.id,
            it?.buildingId,
            it?.type
        )
    }

    private fun TransportLookAndFeel.toLookAndFeelParamsInstance() = TransportLookAndFeel2(
        transportTicketBanner,
        transportCollectedTicketBanner,
        transportTicketLink,
        transportCollectedTicketLink,
        publicTransportBanner,
        publicTransportLink,
    )

    /**
     * Does nothing when logged out; otherwise it shows the cached ticket flag first, then
     * refreshes it from the server.
     */
    fun checkTicketTransport() {
        if (UserProfile.isLoggedIn()) {
            try {
                hasTicketState.value = UserProfile.getInstance().registration.hasTicketTransport()
                viewModelScope.launch(Dispatchers.Main) {
                    checkingTicketState.emit(true)
                    // The network call runs on IO while state updates stay on Main.
                    val result = withContext(Dispatchers.IO) { BonaClient.fetchAttendeeCount() }

                    // On an unsuccessful result hasTicket keeps the cached value and only the
                    // checking flag is cleared.
                    if (result.isSuccess) {
                        val attendee: AttendeeResponse =
                            result.getResponseData() as AttendeeResponse
                        UserProfile.updateFromServer(attendee)
                        hasTicketState.value =
                            attendee.registration.hasTicketTransport()
                    }
                    checkingTicketState.emit(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                viewModelScope.launch(Dispatchers.Main) {
                    checkingTicketState.emit(false)
                }
            }
        }
    }
}

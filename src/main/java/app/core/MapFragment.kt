/*
 * Hosts a map view under a bottom sheet whose content is replaced with search, detail, list,
 * routing and route-step child fragments. The sheet content is driven by view-model flows and
 * LiveData, by taps on the map and by the back button. onCreate builds the view-model holder and
 * seeds it with the link item read from the arguments. onCreateView inflates the binding and the
 * map view and wires the location button, and onViewCreated registers observers, the sheet, the
 * route and map-loaded listeners and the back handler before it starts map initialization with
 * loadQuadaRix. The fields currentFragment, selectedLocation, pendingLocation and fromLocation are
 * shared by the observers, the sheet callback, map taps and the back handler, which choose what to
 * show next from them.
 */
package app.core

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.MapLinkItem
import com.garvivan.mwcapp.components.CustomMWCButton
import com.garvivan.mwcapp.components.CustomMWCTextView
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.features.maps.MapsActivity
import com.mapbox.common.location.AccuracyLevel
import com.mapbox.common.location.IntervalSettings
import com.mapbox.common.location.LocationProviderRequest
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.location
import com.quadarix.core.MPRoute
import com.quadarix.core.QuadaRix
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Implements RouteCallback so the map layer can report route results through onRouteCalculated;
 * onViewCreated registers this fragment with setRouteResultListener(this).
 */
class MapFragment : Fragment(), RouteCallback {
    companion object Factory {
        /**
         * A bundle is created only for a non-null name. With no arguments, onCreate falls back to
         * an empty diDefinitionName and leaves argPoiId null.
         */
        fun newInstance(diDefinitionName: String? = null): MapFragment {
            val fragment = MapFragment()
            if (diDefinitionName != null) {
                val arguments = Bundle()
                arguments.putString(
                    "DI_DEFINITION_NAME",
                    diDefinitionName
                )
                fragment.arguments = arguments
            }
            return fragment
        }
    }

    /**
     * Set in onCreateView; binding() unwraps it with !!, so any caller of binding() must run after
     * onCreateView.
     */
    var binding: BaseDataBinding? = null
    private val screenNavigator: ScreenNavigator by inject()
    private val trackingProvider: TrackingProvider by inject()
    private val blueDotStateProvider: PermissionState by inject()
    /**
     * Used only by setupToolbar, which passes its commonState.eventState to the toolbar background
     * observer.
     */
    private val mapConfig: AppControllers by inject()

    /**
     * Holds the view with id mapView from the inflated map layout; mapView() casts it to MapView,
     * and setupMap returns early while it is null.
     */
    var mapViewHolder: Any? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The venue whose detail or route is on screen. Map taps on a venue equal to it are ignored,
     * the back handler reopens its description, and onSaveInstanceState stores its first location
     * id.
     */
    var selectedLocation: Venue? = null
    /**
     * Set to true by showRouteFragment and not reset in this class; while true, a tap on a venue
     * clears the drawn route first.
     */
    var routeShown = false
    /**
     * Assigned in onCreate from the arguments. Every child fragment factory reads it, so no child
     * fragment can be created before onCreate.
     */
    private lateinit var diDefinitionName: String
    // Last location emitted by the location flows
    var pendingLocation: Venue? = null

    /**
     * Written by the two location collectors: false after exhibitorEvents emits, true after
     * routeEvents emits. onFragmentChanged passes it to showRouting as isFrom.
     */
    var fromLocation: Boolean = false
    var filterList: List<*>? = null
    var viewModelHolder: FragmentViewModels? = null

    /**
     * Together with isRoute and exhibitorId, filled from a MapLinkItem by applyMapLinkItem and
     * consumed by openPoiOrRoute.
     */
    var poiId: Long? = null
    var isRoute = false

    // Loading and error views
    var bottomSheetContainer: FrameLayout? = null
    var loadingView: RelativeLayout? = null
    var errorMessageView: CustomMWCTextView? = null
    var errorIcon: ImageView? = null
    var retryButton: CustomMWCButton? = null
    var locationButtonView: View? = null

    /**
     * Set in onCreate when a POIID argument of zero or less is read. The back handler then
     * finishes a hosting MapsActivity on leaving the description.
     */
    var invalidPoi = false
    var exhibitorId: String? = ""
    // Location ID restored from the saved instance state
    var locationId: String? = null
    // Track current fragment for back-stack navigation logic
    var currentFragment: SearchSource = SearchSource.SEARCH_FRAGMENT

    // Location permission launcher
    private var locationPermissionLauncher: ActivityResultLauncher<Array<String>?>? = null

    // Location services switched on or off
    private fun onLocationPermissionChanged(permissionIsGranted: Boolean) {
        // Registered in onCreate as the tracking helper's change listener. It stores the new state
        // in routeMode and then redraws the location button from the status that
        // MapEntities.orNoLocation derives from uiState.
        viewModelHolder?.mainViewModel?.routeMode?.setValue(permissionIsGranted)
        val blueDotState: LocationStatus = MapEntities.orNoLocation(viewModelHolder?.mainViewModel?.uiState)
        LocationPermissionHelper.INSTANCE.updateLocationButton(
            blueDotState,
            binding().locationButton
        )
    }

    /**
     * Exposes the injected PermissionState. Its isPositioningEnabled and isBlueDotEnabled flags
     * decide whether the location button and the puck are shown.
     */
    fun permissionStateProvider(): PermissionState {
        return blueDotStateProvider
    }

    // Handle location/state on location button click
    private fun onLocationButtonClick(v: View) {
        // Works only when the exhibitorVisible LiveData exists; the helper's return value is
        // written back into it. The launcher is dereferenced with !!, so this click handler relies
        // on onCreateView having registered it, which is also where the click listener is set.
        val data = viewModelHolder?.mainViewModel?.exhibitorVisible
        if (data != null) {
            val valueFromDelegate = LocationPermissionHelper.INSTANCE.checkAndRequestPermission(
                this@MapFragment.requireContext(),
                MapEntities.orNoLocation(viewModelHolder?.mainViewModel?.uiState),
                locationPermissionLauncher!!,
                binding().locationButton,
                { this@MapFragment.onLocationFallback() }
            )
            data.setValue(valueFromDelegate)
        }
    }

    // Handle location/fallback actions
    private fun handleLocationAction() {
        // Passed to registerPermissionLauncher as its second callback. It either shows the app
        // permission dialog or only increments the helper's permission counter.
        if (LocationPermissionHelper.INSTANCE.shouldShowRationale()) {
            LocationPermissionHelper.INSTANCE.showAppPermissionDialog(this@MapFragment)
        } else {
            LocationPermissionHelper.INSTANCE.incrementPermissionCount()
        }
    }

    // When location requested from LocationPermissionHelper
    private fun onLocationRequested() {
        // First callback of the permission launcher. It marks poiSelected and exhibitorVisible as
        // true before redrawing the button, so the redraw sees the new values.
        viewModelHolder?.mainViewModel?.poiSelected?.setValue(true)
        viewModelHolder?.mainViewModel?.exhibitorVisible?.setValue(true)
        updateLocationButton()
    }

    // Update location button state + refresh
    private fun onLocationFallback() {
        // poiSelected is set before the branch, so it is true in both cases. With
        // BLUEDOT_NO_LOCATION only the location-services dialog appears. Otherwise positioning
        // starts and the camera centres on the user, and the user position is shown only when
        // positioning is enabled.
        viewModelHolder?.mainViewModel?.poiSelected?.setValue(true)
        val blueDotState: LocationStatus = MapEntities.orNoLocation(viewModelHolder?.mainViewModel?.uiState)
        if (blueDotState == LocationStatus.BLUEDOT_NO_LOCATION) {
            LocationPermissionHelper.INSTANCE.showLocationServicesDialog(this@MapFragment)
        } else {
            if (permissionStateProvider().isPositioningEnabled()) {
                viewModelHolder?.koinResolver?.showUserPosition(true)
            }
            viewModelHolder?.koinResolver?.startPositioning()
            viewModelHolder?.koinResolver?.centerCameraToUser(false)
            LocationPermissionHelper.INSTANCE.updateLocationButton(
                blueDotState,
                binding().locationButton
            )
        }
    }

    // Handles updated route location
    private fun onRouteLocationChanged(location: Venue?) {
        // Collector for mapEntityState. It records the venue as selectedLocation, which showRoute
        // later passes to the route-steps fragment.
        Log.d("TAG_MAP_FRAGMENT", "ROUTE LOCATION $location")
        selectedLocation = location
    }

    // Show no route dialog if no route found
    private fun showNoRouteDialog() {
        // Returns silently when the fragment is detached or has no resolver. The dialog appears
        // only while a route query is flagged, and the flag is cleared afterwards, so a later
        // failure without a new query shows nothing.
        val context = context ?: return
        val camera = viewModelHolder?.koinResolver ?: return
        if (camera.isRouteQueried()) {
            val dialogBuilder = MaterialAlertDialogBuilder(
                context,
                R.style.MaterialAlertDialog_Material3
            )
            dialogBuilder
                .setTitle(StringResources.getString("maps.noroute.title"))
                .setMessage(StringResources.getString("maps.noroute.message"))
                .setPositiveButton(
                    StringResources.getString("maps.ok")
                ) { dialog, _ -> dialog.dismiss() }
                .show()

            viewModelHolder?.koinResolver?.setRouteQueried(false)
        }
    }

    /**
     * showRouteFragment ignores the route when selectedLocation is null, so a route only appears
     * after mapEntityState has supplied a venue.
     */
    private fun showRoute(route: MPRoute) {
        showRouteFragment(route, selectedLocation)
    }

    private fun synchronizeContent() {
        // Posted 5000 ms after each onStart; the null argument is passed straight to the SDK call.
        QuadaRix.synchronizeContent(null)
    }

    // Observe/update when a refresh is requested
    private fun handleRefreshFlag(refreshRequested: Boolean) {
        // Only true values from completedLiveData act: filters are cleared and the sheet returns
        // to search.
        if (refreshRequested) {
            updateUi()
        }
    }

    private fun updateUi() {
        viewModelHolder?.koinResolver?.clearFilterAndRules()
        showSearch()
    }

    // Apply a deep link item once the map is loaded
    private fun applyMapLinkItem(item: MapLinkItem) {
        // A null isRoute counts as false. The item acts at once only after onMapLoaded has posted
        // true to loadingLiveData. Before that, only the fields are stored, and openPoiOrRoute in
        // onMapLoaded reads them.
        poiId = item.poi
        exhibitorId = item.exhibitorId
        isRoute = item.isRoute ?: false

        if (viewModelHolder?.sharedViewModel?.loadingLiveData?.value == true) {
            setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
            openPoiOrRoute()
        }
    }

    // Log deep link analytics
    fun logDeepLinkPoi(poiId: Long) {
        // Sends the poi id under the key poi_id_from after narrowing it with toInt().
        Analytics.logEvent(
            "map_deeplink_action",
            mapOf("poi_id_from" to poiId.toInt())
        )
    }

    fun setSheetState(state: Int) {
        // Posts to the UI thread because flow collectors and SDK callbacks call it. It does
        // nothing when no activity is attached.
        activity?.runOnUiThread {
            setBottomSheetState(state)
        }
    }

    private fun setBottomSheetState(state: Int) {
        bottomSheetBehavior?.state = state
    }

    /**
     * Only inside LandingActivity, the sheet container gets 56 dp of bottom padding, converted to
     * pixels for the current context.
     */
    fun setLandingPaddingWithNav() {
        // Apply bottom padding dynamically if in Landing Activity
        if (activity is LandingActivity) {
            val bottomSheet = bottomSheetContainer
            bottomSheet?.setPadding(0, 0, 0, UiHelpers.dpToPx(context, 56))
        }
    }

    fun resetLandingPadding() {
        if (activity is LandingActivity) {
            val bottomSheet = bottomSheetContainer
            bottomSheet?.setPadding(0, 0, 0, 0)
        }
    }

    // Show description fragment
    fun showDescription(mapEntity: Venue) {
        // currentFragment and selectedLocation are updated before the isAdded check, so the state
        // changes even when no transaction can run. commitAllowingStateLoss lets collectors and
        // the back handler call this after the state has been saved.
        currentFragment = SearchSource.DESCRIPTION_FRAGMENT
        viewModelHolder?.koinResolver?.clearFilterAndRules()
        selectedLocation = mapEntity
        if (!isAdded) return
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.standardBottomSheet,
            PoiDetailFragment.newInstance(mapEntity, diDefinitionName)
        )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    // Show route fragment
    fun showRouteFragment(route: MPRoute, mapEntity: Venue?) {
        // Nothing happens for a null venue. This path uses commit(), so it must run before the
        // fragment's state is saved. After the replace, the sheet is expanded on the UI thread.
        if (mapEntity != null) {
            val transaction = childFragmentManager.beginTransaction()
            val fragment =
                RouteStepsFragment.newInstance(route, mapEntity, diDefinitionName)
            transaction.replace(R.id.standardBottomSheet, fragment)
                .addToBackStack(null)
                .commit()
            routeShown = true
            activity?.runOnUiThread { setSheetExpanded() }
        }
    }

    // Collapse sheet shortly after the view is updated
    fun scheduleMapRefresh() {
        // Despite the name, it only collapses the sheet, 100 ms after posting to the fragment's
        // view; with no view, nothing is scheduled.
        view?.postDelayed({
            collapseSheet()
        }, 100)
    }

    // Show filter fragment
    fun showFilter() {
        // source is read after the assignment, so PoiListFragment receives FILTER_FRAGMENT.
        // selectedLocation takes the last venue from the location flows, which may be null.
        currentFragment = SearchSource.FILTER_FRAGMENT
        val source = currentFragment
        viewModelHolder?.koinResolver?.clearFilterAndRules()
        selectedLocation = pendingLocation
        val transaction = childFragmentManager.beginTransaction()
        val fragment =
            PoiListFragment.newInstance(source, diDefinitionName)
        transaction.replace(R.id.standardBottomSheet, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    // Observe the map state flows
    fun observeMapData() {
        // Each flow is tied to this fragment through FlowObservers.collect. mapEvents feeds
        // filterList, and loadEvents feeds the sheet state. exhibitorEvents and routeEvents feed
        // pendingLocation and fromLocation, and navigationEvents switches the sheet content.
        FlowObservers.collect(this, viewModelHolder?.mainViewModel?.mapEvents) { list: List<*> ->
            this@MapFragment.onFilterListChanged("TAG_MAP_FRAGMENT", list)
        }
        FlowObservers.collect(this, viewModelHolder?.mainViewModel?.loadEvents) { state: Int ->
            this@MapFragment.onBottomSheetStateChanged("TAG_MAP_FRAGMENT", state)
        }
        // Observe: selected location
        FlowObservers.collect(this, viewModelHolder?.mainViewModel?.exhibitorEvents) { location: Venue? ->
            this@MapFragment.logLocationChange("TAG_MAP_FRAGMENT", location)
        }
        // Observe: from-location for directions
        FlowObservers.collect(this, viewModelHolder?.mainViewModel?.routeEvents) { location: Venue? ->
            this@MapFragment.logFromLocationChange("TAG_MAP_FRAGMENT", location)
        }
        // Observe: current fragment state
        FlowObservers.collect(this, viewModelHolder?.mainViewModel?.navigationEvents) { fragment: SearchSource? ->
            this@MapFragment.onFragmentChanged("TAG_MAP_FRAGMENT", fragment)
        }
    }

    private fun onFilterListChanged(tag: String, list: List<*>) {
        Log.d(tag, "FILTER LIST $list")
        filterList = list
    }

    /**
     * Each value from loadEvents is applied directly as a BottomSheetBehavior state constant.
     */
    private fun onBottomSheetStateChanged(tag: String, state: Int) {
        Log.d(tag, "BOTTOM SHEET STATE $state")
        setSheetState(state)
    }

    private fun logLocationChange(tag: String, location: Venue?) {
        Log.d(tag, "LOCATION $location")
        fromLocation = false
        pendingLocation = location
    }

    private fun logFromLocationChange(tag: String, location: Venue?) {
        Log.d(tag, "FROM LOCATION $location")
        fromLocation = true
        pendingLocation = location
    }

    /**
     * A null value is ignored. ROUTING and DESCRIPTION need pendingLocation; without it only
     * currentFragment changes. DIRECTION only records the state. Example: routeEvents emits venue
     * V (fromLocation true), then ROUTING arrives, giving showRouting(V, true).
     */
    private fun onFragmentChanged(tag: String, fragment: SearchSource?) {
        Log.d(tag, "CURRENT FRAGMENT $fragment")
        if (fragment != null) {
            currentFragment = fragment
            when (fragment) {
                SearchSource.SEARCH_FRAGMENT -> showSearch()
                SearchSource.ROUTING_FRAGMENT -> {
                    pendingLocation?.let { showRouting(it, fromLocation) }
                }
                SearchSource.DIRECTION_FRAGMENT -> {}
                SearchSource.DESCRIPTION_FRAGMENT -> {
                    pendingLocation?.let { showDescription(it) }
                }
                SearchSource.FILTER_FRAGMENT -> {
                    showFilter()
                    setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                }
                SearchSource.MULTIPLE_FRAGMENT -> {
                    showMultiple()
                    setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        }
    }

    // Show multiple results fragment
    fun showMultiple() {
        // Same list fragment as showFilter but with MULTIPLE_FRAGMENT as its source; this path
        // commits with commit(), so it must run before state is saved.
        currentFragment = SearchSource.MULTIPLE_FRAGMENT
        val source = currentFragment
        viewModelHolder?.koinResolver?.clearFilterAndRules()
        selectedLocation = pendingLocation

        val transaction = childFragmentManager.beginTransaction()
        val fragment = PoiListFragment.newInstance(source, diDefinitionName)
        transaction.replace(R.id.standardBottomSheet, fragment)
            .addToBackStack(null)
            .commit()
    }

    // Show routing fragment with optional from/to
    fun showRouting(mapEntity: Venue, isFrom: Boolean) {
        // Leaves currentFragment untouched; onFragmentChanged sets ROUTING_FRAGMENT before it
        // calls this.
        viewModelHolder?.koinResolver?.clearFilterAndRules()
        val transaction = childFragmentManager.beginTransaction()
        val fragment =
            MapSearchFragment.newInstance(mapEntity, isFrom, diDefinitionName)
        transaction.replace(R.id.standardBottomSheet, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    // Show search fragment
    fun showSearch() {
        // currentFragment is set first, so the back handler and the collapse callback treat the
        // sheet as search even before the transaction commits.
        currentFragment = SearchSource.SEARCH_FRAGMENT
        setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        val transaction = childFragmentManager.beginTransaction()
        val fragment = SearchFragment.newInstance(diDefinitionName)
        transaction.replace(R.id.standardBottomSheet, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * The container must be a FrameLayout with id standardBottomSheet, or the cast throws. The
     * collapse callback hides the keyboard only for search, routing and multiple content; search
     * also clears the focus of its search field. The initial SearchFragment does not set
     * currentFragment and relies on its default SEARCH_FRAGMENT.
     */
    fun setupBottomSheet() {
        // Get the bottom sheet container
        bottomSheetContainer = binding().root.findViewById<View>(R.id.standardBottomSheet) as FrameLayout

        // Create bottom sheet behaviour
        bottomSheetContainer?.let { sheet ->

            setLandingPaddingWithNav()
            bottomSheetBehavior = BottomSheetBehavior.from(sheet)

            bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // When the sheet is collapsed, hide the keyboard
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        if (currentFragment == SearchSource.SEARCH_FRAGMENT) {
                            // view?.findViewById searches this fragment's whole view tree, which
                            // includes the child search fragment inside the sheet.
                            val searchField: EditText? = view?.findViewById(R.id.searchEditText)
                            searchField?.clearFocus()
                            (context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager?)?.hideSoftInputFromWindow(
                                searchField?.windowToken,
                                0
                            )
                        } else if (currentFragment == SearchSource.ROUTING_FRAGMENT) {
                            (context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager?)?.hideSoftInputFromWindow(
                                view?.windowToken,
                                0
                            )
                        } else if (currentFragment == SearchSource.MULTIPLE_FRAGMENT) {
                            (context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager?)?.hideSoftInputFromWindow(
                                view?.windowToken,
                                0
                            )
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        // Set default bottom sheet content to search
        val transaction = childFragmentManager.beginTransaction()
        val fragment = SearchFragment.newInstance(diDefinitionName)
        transaction.replace(R.id.standardBottomSheet, fragment)
            .addToBackStack(null)
            .commit()

        // Collapse sheet
        setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Loading is switched off for every outcome. A route is drawn only when there is no error and
     * the route is non-null; it is handed to the renderer on the calling thread, while the
     * fragment swap and the dialog run on the UI thread.
     */
    override fun onRouteCalculated(route: MPRoute?, error: RouteError?) {
        viewModelHolder?.mainViewModel?.setLoading(false)
        if (error == null && route != null) {
            viewModelHolder?.koinResolver?.getDirectionsRenderer()?.setRoute(route)
            activity?.runOnUiThread { showRoute(route) }
        } else {
            activity?.runOnUiThread { showNoRouteDialog() }
        }
    }

    /**
     * Retry re-runs the whole initialization. The error flow is collected in the view lifecycle
     * scope, so collection ends with the view, and each emission toggles the error layout on the
     * UI thread. If mapErrorState() is null, the coroutine completes without collecting.
     */
    fun setupErrorRetry() {
        // Set up error case handling (retry button and error layout)
        Log.d("TAG_MAP", "TAG_MAP, setupErrorCase")
        retryButton?.setOnClickListener { loadQuadaRix() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModelHolder?.koinResolver?.mapErrorState()?.onEach { hasError: Boolean? ->
                if (activity != null) {
                    activity?.runOnUiThread { showMapError(hasError) }
                }
            }?.collect()
        }
    }

    // Toggle between the map content and the error layout
    private fun showMapError(hasError: Boolean?) {
        // Only an explicit true shows the error layout; false and null both show the map content.
        if (hasError == true) {
            binding().mapContent.visibility = View.GONE
            binding().errorLayout.visibility = View.VISIBLE
            return
        }
        binding().mapContent.visibility = View.VISIBLE
        binding().errorLayout.visibility = View.GONE
    }

    // Observe route, description and init entities
    fun observeMapState() {
        // mapEntityState updates selectedLocation, and a non-null poiState opens the description.
        // placeLiveData and linkLiveData are dereferenced with !!, so both must exist on the
        // shared view model when this runs.
        FlowObservers.collect(this, viewModelHolder?.mainViewModel?.mapEntityState) { location: Venue? ->
            onRouteLocationChanged(location)
        }

        FlowObservers.collect(this, viewModelHolder?.mainViewModel?.poiState) { entity: Venue? ->
            onDescriptionLocationChanged(entity)
        }

        // Observe map initialization
        LiveDataObservers.observe(viewLifecycleOwner, viewModelHolder?.sharedViewModel?.placeLiveData!!) { entity: Venue? ->
            onInitMapEntity(entity)
        }

        // Observe initial location
        LiveDataObservers.observe(viewLifecycleOwner, viewModelHolder?.sharedViewModel?.linkLiveData!!) { entity: Venue? ->
            onInitLocation(entity)
        }
    }

    private fun onDescriptionLocationChanged(venue: Venue?) {
        Log.d("TAG_MAP_FRAGMENT", "DESCRIPTION LOCATION $venue")
        if (venue != null) {
            showDescription(venue)
        }
    }

    /**
     * The venue, including null, is pushed into exhibitorEvents and poiState with tryEmit, so a
     * non-null venue also opens its description through the poiState collector. The map selects
     * its primary location when one can be derived, and the sheet collapses 100 ms later.
     */
    private fun onInitMapEntity(venue: Venue?) {
        Log.d("TAG_MAP_FRAGMENT", "INIT MAP ENTITY $venue")
        viewModelHolder?.mainViewModel?.exhibitorEvents?.tryEmit(venue)
        viewModelHolder?.mainViewModel?.poiState?.tryEmit(venue)
        if (venue != null) {
            MapEntities.getPrimaryLocation(venue)?.let { converted ->
                viewModelHolder?.koinResolver?.selectLocation(converted)
            }
        }
        scheduleMapRefresh()
    }

    /**
     * The venue is unwrapped with !!, so linkLiveData must only deliver non-null values to this
     * observer.
     */
    private fun onInitLocation(venue: Venue?) {
        Log.d("TAG_MAP_FRAGMENT", "INIT LOCATION $venue")
        showDescription(venue!!)
        scheduleMapRefresh()
    }

    /**
     * The title and the arrow icon are tinted white, the QR menu is inflated before its item is
     * looked up, and the toolbar background follows eventState.
     */
    private fun setupToolbar() {
        // Setup toolbar title
        binding().toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding().toolbar.title = StringResources.getString("mapping.title")
        binding().toolbar.setNavigationOnClickListener(this::onNavigationClick)

        // getDrawable is unwrapped with !!, so the arrow resource must exist.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_arrow)!!
        drawable.setTint(ContextCompat.getColor(requireContext(), R.color.white))
        binding().toolbar.navigationIcon = drawable
        binding().toolbar.inflateMenu(R.menu.menu_qr)
        // QR Reader button / menu
        binding().toolbar.menu.findItem(R.id.action_read_qr).setOnMenuItemClickListener(this::onReadQrMenuClick)
        ViewBackgrounds.observeBackground(
            binding().toolbar,
            requireActivity(),
            mapConfig.commonState.eventState
        )
    }

    /**
     * Forwards to the activity's back handling, which reaches the callback registered in
     * onViewCreated while that callback is enabled.
     */
    private fun onNavigationClick(it: View) {
        // Handle toolbar navigation click
        activity?.onBackPressed()
    }

    /**
     * openQrScanner always returns true, which marks the menu click as consumed.
     */
    private fun onReadQrMenuClick(it: MenuItem): Boolean {
        // Open QR code reader
        return openQrScanner()
    }

    // Show the loading indicator and disable retry
    private fun showLoadingState() {
        // Retry is disabled while loading. The message is made INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        retryButton?.isEnabled = false
        loadingView?.visibility = View.VISIBLE
        errorIcon?.visibility = View.GONE
        errorMessageView?.visibility = View.INVISIBLE
    }

    // Enables the device location puck when a device location provider is available
    fun enableLocationTracking() {
        // Asks for the highest accuracy with all intervals and the displacement at zero. The puck
        // is configured only when the service returns a provider (isValue on the returned result),
        // and it then shows heading bearing and pulsing. mapViewHolder must already hold a
        // MapView, since mapView() casts it.
        val locationService = LocationServiceFactory.getOrCreate()
        val settings =
            LocationProviderRequest.Builder()
                .interval(
                    IntervalSettings.Builder()
                        .interval(
                            0L
                        )
                        .minimumInterval(
                            0L
                        )
                        .maximumInterval(
                            0L
                        ).build()
                )
                .displacement(
                    0.0f
                )
                .accuracy(
                    AccuracyLevel.HIGHEST
                )
                .build()
        if (locationService.getDeviceLocationProvider(settings).isValue) {
            val view = mapView()
            view.location.locationPuck = createDefault2DPuck(true)
            view.location.enabled = true
            view.location.puckBearing = PuckBearing.HEADING
            view.location.puckBearingEnabled = true
            view.location.pulsingEnabled = true
        }
    }

    fun binding(): BaseDataBinding {
        // Throws if the binding has not been inflated yet.
        return binding!!
    }

    // Hide the loading indicator and reset the error views
    private fun showErrorState() {
        // Hides the loading indicator, shows the error icon and message, and enables retry again,
        // reversing showLoadingState.
        loadingView?.visibility = View.GONE
        errorIcon?.visibility = View.VISIBLE
        errorMessageView?.visibility = View.VISIBLE
        retryButton?.isEnabled = true
    }

    private fun getSettings(): ScreenNavigator = screenNavigator

    fun getTrackingHelper(): TrackingProvider = trackingProvider

    /**
     * The cast throws when mapViewHolder is null or holds a view that is not a MapView.
     */
    fun mapView(): MapView = mapViewHolder as MapView

    /**
     * The UI-thread post happens only while isActivityAlive() holds.
     */
    fun showErrorIfActive() {
        if (activity != null && isActivityAlive()) {
            activity?.runOnUiThread { showErrorState() }
        }
    }

    /**
     * Returns true only when an activity is attached and it is neither finishing nor destroyed;
     * every other case returns false.
     */
    fun isActivityAlive(): Boolean {
        if (activity != null) {
            val current = activity
            if (current != null && !current.isFinishing) {
                val current1 = activity
                if (current1 != null && !current1.isDestroyed) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Either the GPS or the network provider being on is enough.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Checks coarse location only; 0 is PackageManager.PERMISSION_GRANTED.
     */
    fun hasLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            "android.permission.ACCESS_COARSE_LOCATION"
        ) == 0
    }

    // Open the deep linked POI or start a route to it
    fun openPoiOrRoute() {
        // Nothing happens unless poiId is positive. Example: poiId 42 with isRoute false calls
        // loadPlacesFor(42). poiId 42 with isRoute true logs the deep link and calls
        // startRoute(42, exhibitorId). A null or zero poiId does nothing in either case.
        if (!isRoute) {
            val poi = poiId
            if (poi != null && poi > 0L) {
                Log.d("asdd", "isRoute $isRoute, poiid $poiId")
                viewModelHolder?.sharedViewModel?.loadPlacesFor(poiId)
                return
            }
        }

        if (isRoute) {
            val poi = poiId
            if (poi != null && poi > 0L) {
                Log.d("asdd", "isRoute $isRoute, poiid $poiId, exhibitorId $exhibitorId")
                logDeepLinkPoi(poiId!!)
                viewModelHolder?.mainViewModel?.startRoute(poiId!!, exhibitorId)
            }
        }
    }

    fun openQrScanner(): Boolean {
        // Delegates to the injected navigator with the QR reader destination, passing the possibly
        // null activity.
        getSettings().navigate(activity, Destination.QRReader.INSTANCE)
        return true
    }

    /**
     * Runs from onCreateView and onResume, so settings changed while away are picked up.
     * poiSelected is defaulted to false only when it has no value yet. The button redraw runs even
     * without a context and needs the binding.
     */
    fun refreshLocationState() {
        if (context != null) {
            viewModelHolder?.mainViewModel?.routeMode?.value = isLocationEnabled(requireContext())
            viewModelHolder?.mainViewModel?.exhibitorVisible?.value = hasLocationPermission(requireContext())
            if (viewModelHolder?.mainViewModel?.poiSelected?.value == null)
                viewModelHolder?.mainViewModel?.poiSelected?.value = false
        }
        val blueDotState: LocationStatus = MapEntities.orNoLocation(viewModelHolder?.mainViewModel?.uiState)
        LocationPermissionHelper.INSTANCE.updateLocationButton(blueDotState, binding().locationButton)
    }

    fun updateLocationButton() {
        val blueDotState = MapEntities.orNoLocation(viewModelHolder?.mainViewModel?.uiState)
        LocationPermissionHelper.INSTANCE.updateLocationButton(blueDotState, binding().locationButton)
    }

    // Blue dot is ready: reset the request flag and refresh the button
    private fun onBlueDotReady() {
        // Run through runOnMap after the map loads. It clears poiSelected so the button redraw
        // reflects a location state that is now available.
        viewModelHolder?.mainViewModel?.poiSelected?.setValue(false)
        val blueDotState = MapEntities.orNoLocation(viewModelHolder?.mainViewModel?.uiState)
        LocationPermissionHelper.INSTANCE.updateLocationButton(blueDotState, binding().locationButton)
    }

    fun observeMapLinkItems() {
        // Hands the helper's permissionLiveData to the shared view model, then applies every
        // MapLinkItem that selectedLiveData delivers while this fragment's lifecycle is active.
        // Called from onInitialized after a successful initialization.
        viewModelHolder?.sharedViewModel?.observe(LocationPermissionHelper.INSTANCE.permissionLiveData)
        LiveDataObservers.observe(this, viewModelHolder?.sharedViewModel?.selectedLiveData!!) { item: MapLinkItem ->
            applyMapLinkItem(item)
        }
    }

    // Re-publish the selected location and reset the init map entity
    suspend fun collectMapEntities() {
        // Suspends on each emit, so the four flows receive selectedLocation in this order.
        // Afterwards, observers of placeLiveData owned by this fragment are removed, and its value
        // is set to null.
        viewModelHolder?.mainViewModel?.exhibitorEvents
            ?.emit(selectedLocation)

        viewModelHolder?.mainViewModel?.routeEvents
            ?.emit(selectedLocation)

        viewModelHolder?.mainViewModel?.mapEntityState
            ?.emit(selectedLocation)

        viewModelHolder?.mainViewModel?.poiState
            ?.emit(selectedLocation)

        viewModelHolder?.sharedViewModel?.placeLiveData?.removeObservers(this)
        viewModelHolder?.sharedViewModel?.placeLiveData?.value = null
    }

    /**
     * Returns early without a context or a map view. The map control needs the hosting
     * FragmentActivity. A splash panel that is still visible is animated away; otherwise the map
     * is shown and the link for the restored locationId is loaded.
     */
    fun setupMap() {
        if (context == null) return
        val v = mapViewHolder ?: return
        viewModelHolder?.koinResolver?.let { mapUtils ->
            // Step 1: Initialize map
            mapUtils.createMapControl(activity as FragmentActivity, v)

            // Step 2: Setup entity click callback
            mapUtils.setLocationSelectedListener(object : ResultHandler {
                override fun handle(mapEntity: Venue) {
                    // Resolve clicked map entity
                    val resolved = viewModelHolder?.mainViewModel?.resolveMapEntity(mapEntity)

                    // Taps on venues are ignored while directions are shown. A tap on the venue
                    // already in selectedLocation is dropped, compared with ==, so the same
                    // description is not opened again.
                    if (currentFragment != SearchSource.DIRECTION_FRAGMENT) {
                        // Reset route if shown
                        if (routeShown) {
                            viewModelHolder?.koinResolver?.clearRoute()
                        }

                        // Check if a location is already selected
                        if (selectedLocation != null) {
                            if (selectedLocation == resolved) {
                                return
                            }
                        }

                        resolved?.let { showDescription(it) }
                    }
                }
            })

            // Step 3: Hide the keyboard when the map is tapped
            mapUtils.setMapClickListener(object :
                TracksCallback {
                override fun onTracks(
                    latLng: Coordinates,
                    mwcLocation: List<*>
                ) {
                    // Acts only when the focused view is an EditText: focus is cleared and the
                    // keyboard is hidden on the UI thread.
                    if (activity?.currentFocus is EditText) {
                        activity?.runOnUiThread {
                            activity?.currentFocus?.clearFocus()
                            (context?.getSystemService(
                                Context.INPUT_METHOD_SERVICE
                            )
                                    as InputMethodManager?)
                                ?.hideSoftInputFromWindow(
                                    view?.windowToken,
                                    0
                                )
                        }
                    }
                }
            })
        }

        // Step 4: Animate the panel out if it is visible
        if (binding().splashPanel.visibility == View.VISIBLE) {
            // The background fades to transparent over 200 ms. ViewPropertyAnimator starts on its
            // own, so no start() call is needed.
            binding().splashBackground
                .animate()
                .alpha(0f)
                .setDuration(200)

            // After 300 ms, the panel slides down over 1000 ms until only the peek height remains.
            // Example: height 800 px, peek 120 px gives a translation of 680 px, so 120 px stay
            // visible; without a sheet behavior it slides the full height.
            binding().splashPanel
                .animate()
                .setStartDelay(300)
                .translationY(binding().splashPanel.height.toFloat() - (bottomSheetBehavior?.peekHeight ?: 0))
                .setDuration(1000)
        } else {
            binding().mapContent.alpha = 1.0f
            binding().mapContent.visibility = View.VISIBLE

            viewModelHolder?.sharedViewModel?.loadLinkFor(locationId)
        }
    }

    private fun collapseSheet() {
        setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Sets the state directly, so the caller must already be on the UI thread; showRouteFragment
     * wraps it in runOnUiThread.
     */
    private fun setSheetExpanded() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun showLoadingIfActive() {
        if (activity != null && isActivityAlive()) {
            activity?.runOnUiThread { showLoadingState() }
        }
    }

    // Load QuadaRix with the decoded API key
    fun loadQuadaRix() {
        showLoadingIfActive()
        // The string resource is passed through ApiKeyDecoder before use. On success, false is
        // emitted to the error flow, and map setup and link observation run on the UI thread only
        // while the activity is alive. showErrorIfActive then stops the loading indicator inside
        // the error layout, which the false emission keeps hidden.
        val apiKey = ApiKeyDecoder.INSTANCE.decode(resources.getString(R.string.quadarix_api_key))
        viewModelHolder?.koinResolver?.initialize(apiKey, object : InitCallback {
            override fun onInitialized() {
                Log.d("TAG_MAP", "TAG_MAP, OK")
                viewModelHolder?.koinResolver?.mapErrorState()?.tryEmit(false)
                if (activity != null && isActivityAlive()) {
                    activity?.runOnUiThread {
                        setupMap()
                        observeMapLinkItems()
                    }
                }
                showErrorIfActive()
            }
        }, false, mapViewHolder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getLong and getBoolean return 0 and false for missing keys. With a bundle that
        // has no POIID, argPoiId is therefore 0 and invalidPoi becomes true; with no bundle at all
        // it stays null.
        diDefinitionName = arguments?.getString("DI_DEFINITION_NAME") ?: ""
        val argPoiId: Long? = arguments?.getLong("POIID")
        val argExhibitorId = arguments?.getString("EXHIBITOR_ID")
        val argRoute: Boolean? = arguments?.getBoolean("ROUTE")
        if (argPoiId != null && argPoiId <= 0L) {
            invalidPoi = true
        }
        // The view models first, so that the link item reaches them.
        if (viewModelHolder == null) {
            // The holder is built only once per instance, and the link item reaches
            // selectedLiveData before any observer is attached, so observeMapLinkItems later
            // receives it.
            viewModelHolder = FragmentViewModels(this@MapFragment, diDefinitionName)
        }
        viewModelHolder?.sharedViewModel?.selectedLiveData?.value = MapLinkItem.from(argPoiId, argRoute, argExhibitorId)

        getTrackingHelper().setOnChangeListener { onLocationPermissionChanged(it) }
        locationPermissionLauncher?.launch(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated first because refreshLocationState and the launcher registration
        // both call binding().
        binding = BaseDataBinding.inflate(inflater, container, false)
        refreshLocationState()

        locationPermissionLauncher = LocationPermissionHelper.INSTANCE.registerPermissionLauncher(
            this@MapFragment,
            viewModelHolder,
            permissionStateProvider(),
            binding().locationButton,
            false,
            { onLocationRequested() },
            { handleLocationAction() }
        )
        // The map layout is attached to mapContainer (attachToRoot true), so inflate returns the
        // container and the map view is found inside it.
        mapViewHolder = LayoutInflater.from(context)
            .inflate(R.layout.mapboxmap, binding().mapContainer, true)
            .findViewById<View>(R.id.mapView) as Any

        if (permissionStateProvider().isBlueDotEnabled()) {
            enableLocationTracking()
        }

        locationButtonView = binding().locationButton
        // The button and its container are hidden only when both positioning and the blue dot are
        // disabled; otherwise both are shown and the click handler is attached.
        if (!permissionStateProvider().isPositioningEnabled() && !permissionStateProvider().isBlueDotEnabled()) {
            locationButtonView?.visibility = View.GONE
            binding().locationButtonContainer.visibility = View.GONE
        } else {
            binding().locationButtonContainer.visibility = View.VISIBLE
            locationButtonView?.visibility = View.VISIBLE
            locationButtonView?.setOnClickListener {
                onLocationButtonClick(it)
            }
        }
        return binding().root
    }

    /**
     * Cleanup of the map controller, the entity flows and the permission LiveData is wrapped in
     * try, so a failure there is printed and the LAST_ID reset and job cancellation still run.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            viewModelHolder?.koinResolver?.destroy()
            viewModelHolder?.mainViewModel?.mapEntityState?.value = null
            viewModelHolder?.mainViewModel?.exhibitorEvents?.tryEmit(null)
            viewModelHolder?.mainViewModel?.routeEvents?.tryEmit(null)
            viewModelHolder?.sharedViewModel?.stopObserving(LocationPermissionHelper.INSTANCE.permissionLiveData)
            LocationPermissionHelper.INSTANCE.permissionLiveData.value = MapLinkItem.empty()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Preferences.putString(
            "LAST_ID", ""
        )

        // Cancels any map-ready work still running in this scope.
        lifecycleScope.coroutineContext.job.cancel()
    }

    override fun onResume() {
        super.onResume()
        refreshLocationState()
    }

    /**
     * A location id is saved only while a description is shown, taken from the first location of
     * selectedLocation; onViewCreated restores it into locationId, and setupMap passes it to
     * loadLinkFor.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (currentFragment == SearchSource.DESCRIPTION_FRAGMENT) {
            selectedLocation?.let {
                val id = it.locations?.firstOrNull()?.location?.locationId
                outState.putString(
                    "locationID",
                    id
                )
            }
        }
        outState.putBoolean(
            "restarted",
            true
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Paired with onStop: tracking registration, the map and positioning are started here and
     * stopped there. Content synchronization is posted 5 s later on the main looper.
     */
    override fun onStart() {
        super.onStart()
        context?.let { getTrackingHelper().register(it) }
        viewModelHolder?.koinResolver?.startMap()
        viewModelHolder?.koinResolver?.startPositioning()
        Handler(Looper.getMainLooper()).postDelayed({ synchronizeContent() }, 5000L)
    }

    override fun onStop() {
        super.onStop()
        context?.let { getTrackingHelper().unregister(it) }
        viewModelHolder?.koinResolver?.stopMap()
        viewModelHolder?.koinResolver?.stopPositioning()
    }

    /**
     * The error widgets are looked up before loadQuadaRix calls showLoadingState. The observers
     * and the sheet are set up before the listeners that can swap sheet content, and
     * initialization starts last, once all of them exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocationPermissionHelper.INSTANCE.updateLocationButton(
            MapEntities.orNoLocation(viewModelHolder?.mainViewModel?.uiState),
            binding().locationButton
        )
        loadingView = binding().errorLayout.findViewById<RelativeLayout>(R.id.loading)
        errorIcon = binding().errorLayout.findViewById<ImageView>(R.id.error_map_icon)
        errorMessageView = binding().errorLayout.findViewById<CustomMWCTextView>(R.id.error_map_message)
        retryButton = binding().errorLayout.findViewById<CustomMWCButton>(R.id.error_layout_retry_button)

        setupToolbar()
        WindowInsetsHelper.applyViewInsets(
            binding().toolbar,
            null
        )
        observeMapState()
        observeMapData()
        setupBottomSheet()
        setSheetState(BottomSheetBehavior.STATE_COLLAPSED)

        viewModelHolder?.koinResolver?.showDefaultVenue()

        if (!isRoute) {
            viewModelHolder?.sharedViewModel?.loadPlacesFor(
                poiId
            )
        }

        // onMapLoaded posts true to loadingLiveData, which lets later link items apply
        // immediately. It runs onBlueDotReady on the map and acts on any link fields already
        // stored.
        viewModelHolder?.koinResolver?.setRouteResultListener(this)
        viewModelHolder?.koinResolver?.setMapLoadedListener(
            object :
                MapLoadedListener {
                override fun onMapLoaded() {
                    lifecycleScope.launch {
                        viewModelHolder?.sharedViewModel?.loadingLiveData?.postValue(true)
                        viewModelHolder?.koinResolver?.runOnMap { onBlueDotReady() }
                    }
                    openPoiOrRoute()
                }
            }
        )

        if (savedInstanceState != null) {
            locationId = savedInstanceState.getString(
                "locationID"
            )
        }

        // Observed on the view lifecycle, so the observer goes away with the view.
        LiveDataObservers.observe(viewLifecycleOwner, viewModelHolder?.sharedViewModel?.completedLiveData!!) { refresh: Boolean ->
            handleRefreshFlag(refresh)
        }
        // The callback is bound to the view lifecycle. When the current sheet content has no step
        // to go back to, it disables itself and calls onBackPressed again, so the next handler or
        // the activity default runs.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Clear focus if an EditText is focused
                    if (activity?.currentFocus != null) {
                        if (activity?.currentFocus is EditText) {
                            (activity?.currentFocus)?.clearFocus()
                        }
                    }

                    Log.d("TAG_MAP_FRAGMENT", "CURRENT FRAGMENT ${currentFragment.name}")

                    when (currentFragment) {
                        SearchSource.SEARCH_FRAGMENT -> {
                            // Collapse bottom sheet if expanded, else leave the screen
                            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                                setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                            } else {
                                isEnabled = false
                                activity?.onBackPressed()
                            }
                        }

                        // Leaving directions clears the drawn route and reopens the selected
                        // venue's description, or the search when nothing is selected.
                        SearchSource.DIRECTION_FRAGMENT -> {
                            // Stop routing, show description or go back
                            viewModelHolder?.koinResolver?.clearRoute()
                            if (selectedLocation != null) {
                                showDescription(selectedLocation!!)
                            } else {
                                onFragmentChangedBack()
                            }
                        }

                        // Same fallback as directions, but the route is not cleared.
                        SearchSource.ROUTING_FRAGMENT -> {
                            // Show description or back
                            if (selectedLocation != null) {
                                showDescription(selectedLocation!!)
                            } else {
                                onFragmentChangedBack()
                            }
                        }

                        SearchSource.MULTIPLE_FRAGMENT -> {
                            // Collapse bottom sheet if expanded
                            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                                setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                            }

                            viewModelHolder?.koinResolver?.deselectLocation()

                            onFragmentChangedBack()
                        }

                        // Deselects on the map, replaces selectedLocation with an empty venue and
                        // re-publishes it through collectMapEntities. The description is then
                        // reopened with that empty venue. An invalid deep-link poi inside
                        // MapsActivity also closes the activity.
                        SearchSource.DESCRIPTION_FRAGMENT -> {
                            viewModelHolder?.koinResolver?.deselectLocation()
                            selectedLocation = Venue.INSTANCE.createEmpty()
                            lifecycleScope.launch {
                                collectMapEntities()
                            }

                            showDescription(selectedLocation!!)

                            // Invalid POI opened from MapsActivity: close it
                            if (invalidPoi && activity is MapsActivity) {
                                activity?.finish()
                            }
                        }

                        else -> {
                            isEnabled = false
                            activity?.onBackPressed()
                        }
                    }
                }
            })

        // Initialization starts only after every view and listener above exists; retry and the
        // error-flow collection are wired right after.
        loadQuadaRix()
        setupErrorRetry()
    }

    /**
     * Every back step without a selected venue ends at the search content.
     */
    private fun onFragmentChangedBack() {
        showSearch()
    }
}

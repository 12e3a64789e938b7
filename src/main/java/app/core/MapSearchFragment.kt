/*
 * Lets the user pick a start and a destination venue from two text fields, then starts, shows or
 * clears a route through the view models that FragmentViewModels resolves. Each field's focus
 * decides which one the text watcher, the debounced search and the suggestion handler act on. The
 * flags isSearchActive (start field focused) and isTargetFieldActive (destination field focused)
 * hold that choice. The picked venues live in fromEntity and toEntity, and updateUi copies them
 * back into the fields. The location button goes through LocationPermissionHelper, and a granted
 * fix fills one field with a "my location" venue. onCreate must run before onCreateView, because
 * the permission launcher and every view model lookup read mapActivityRef.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvivan.mwcapp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class MapSearchFragment : Fragment(),TextWatcher {

    /**
     * Read lazily from the arguments on first use, which happens in onCreate, so setArguments in
     * newInstance has already run. If the argument is missing, the value is an empty string.
     */
    private val diDefinitionName: String by lazy { readDiName() }
    
    companion object Factory {

        /**
         * Only the DI name goes into the arguments Bundle. The venue and the isFrom flag are set
         * straight on the instance. When isFrom is true the venue becomes the start, otherwise the
         * destination.
         */
        fun newInstance(mapEntity: Venue, isFrom: Boolean, diDefinitionName: String): MapSearchFragment {
            // fromEntity, toEntity and fromFieldFlag are set on the instance rather than in the
            // Bundle, so they are not part of the arguments.
            val fragment = MapSearchFragment()
            val args = Bundle()
            args.putString("arg_di_name", diDefinitionName)
            fragment.setArguments(args)
            if (isFrom) {
                fragment.fromEntity = mapEntity
            } else {
                fragment.toEntity = mapEntity
            }
            // onViewCreated passes this flag to focusField. True therefore focuses the destination
            // field, and false focuses the start field.
            fragment.fromFieldFlag.value = isFrom;

            return fragment
        }
    }

    /**
     * Start and destination picks. The start-route button is enabled only when both are non-null,
     * and this check is repeated wherever either one changes.
     */
    private var fromEntity: Venue? = null
    private var toEntity: Venue? = null
    /**
     * Starts as null. onLocationUpdated sets it to true, and onTextChanged sets it to false while
     * a field is focused. afterTextChanged only searches when it is false.
     */
    private val listProgress = MutableLiveData<Boolean?>(null)
    private val navUiState = MutableLiveData<Coordinates?>(null)
    /**
     * Chooses which field "my location" fills. False fills the start field and true fills the
     * destination, and each swap toggles it.
     */
    private val fieldToPopulate = MutableLiveData<Boolean>(false)

    private lateinit var binding: FragmentMapRoutingBinding

    private val suggestionAdapter = LocationSuggestionAdapter()
    private  lateinit var layoutManager: LinearLayoutManager
    /**
     * True while the start field has focus, despite the name. Its focus listener sets and clears
     * it.
     */
    private var isSearchActive = false
    /**
     * True while the destination field has focus.
     */
    private var isTargetFieldActive = false

    /**
     * Holds the handler of the most recent debounce post, so the next keystroke can cancel that
     * pending search.
     */
    private var searchHandler: Handler? = null

    private lateinit var mapActivityRef: FragmentViewModels
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>

    private val mapStateViewModel: LocationRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(
            LocationRepository::class, null, null
        )
    }

    /**
     * A snapshot taken once at construction. Every search filters this list in memory.
     */
    private val allLocations = MutableLiveData<List<VenuePlace>?>()

    private val fromFieldFlag = MutableStateFlow(false)

    private val permissionState : PermissionState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(
            PermissionState::class, null, null
        )
    }

    private fun getDiName():String{
        return diDefinitionName;
    }

    /**
     * Returns an empty string when there are no arguments or no "arg_di_name" key.
     */
    private fun readDiName():String{
        val diNameArg = arguments?.getString("arg_di_name") ?: ""
        return diNameArg;
    }


    private fun getBindingView(): FragmentMapRoutingBinding? {
        return binding
    }

    /**
     * Runs during construction, before arguments or a context exist. It resolves
     * LocationRepository from Koin and stores its full location list.
     */
    init {
        allLocations.value = mapStateViewModel.getAllLocations()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMapRoutingBinding.inflate(inflater, container, false)

        // The location icon is hidden only when positioning and the blue dot are both disabled.
        if(!permissionState.isPositioningEnabled() && !permissionState.isBlueDotEnabled()){
            getBindingView()?.myLocationIcon?.visibility = View.GONE
        }else {
            getBindingView()?.myLocationIcon?.visibility = View.VISIBLE
        }
        // Assigns the lateinit launcher here, so the icon can only be clicked after it exists. The
        // two callbacks run when location is unavailable and when the settings need a check.
        locationPermissionLauncher = LocationPermissionHelper.INSTANCE.registerPermissionLauncher(
            this,
            mapActivityRef,
            permissionState,
            binding.myLocationIcon,
            true,
            {
                onLocationUnavailable()
            },
            {
                onLocationSettingsCheck()
            }
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the location button when the fragment comes back to the foreground, because
        // the permission or location state may have changed meanwhile.
        LocationPermissionHelper.INSTANCE.updateLocationButton(MapEntities.orNoLocation(mapActivityRef.getMainViewModel()?.uiState), binding.myLocationIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard keeps an existing FragmentViewModels if onCreate runs again on the same
        // instance.
        if (!::mapActivityRef.isInitialized) {
            mapActivityRef = FragmentViewModels(this,getDiName());
        }
        // Observes with the fragment's lifecycle, so values are delivered only once it is started.
        // By then onCreateView has set the binding.
        mapActivityRef.getMainViewModel()?.poiSelected?.observe(this, Observer { isTracking ->
            onLocationStateChanged(isTracking)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(context)
        
        binding.rvSuggestions.apply {
            layoutManager = this@MapSearchFragment.layoutManager
            adapter = suggestionAdapter
        }
        binding.myLocationIcon.setOnClickListener {
            onLocationIconClicked(it);
        }
        binding.toTextBox.hint = StringResources.getString("maps.finddestination");
        binding.toTextBox.setText(toEntity?.name);
        binding.fromTextBox.setText(fromEntity?.name);
        updateHelperTexts();

        binding.toTextBox.setOnFocusChangeListener { focusView, hasFocus ->
            onDestinationFocusChanged(focusView, hasFocus)
        }
        binding.toTextBox.addTextChangedListener(this);
        binding.toTextBox.setOnEditorActionListener { textView, actionId, keyEvent ->
            onDestinationEditorAction(
                view,
                textView,
                actionId,
                keyEvent
            )
        }
        binding.fromLayout.prefixText = StringResources.getString("maps.from");
        binding.toLayout.prefixText = StringResources.getString("maps.to");
        binding.fromTextBox.hint = StringResources.getString("maps.findstartingpoint");
        binding.fromTextBox.setOnFocusChangeListener { focusView, hasFocus ->
            onStartFocusChanged(focusView, hasFocus)
        }
        binding.fromTextBox.addTextChangedListener(this);
        binding.fromTextBox.setOnEditorActionListener { textView, actionId, keyEvent ->
            onStartEditorAction(view, textView, actionId, keyEvent)
        }
        // A tapped suggestion goes to whichever field is focused. Clearing that field's focus
        // fires its focus listener, which hides the panel and schedules updateUi.
        suggestionAdapter.setResultHandler(object : ResultHandler {
            override fun handle(mapEntity: Venue) {

                if(isSearchActive){
                    fromEntity = mapEntity;
                    binding.fromTextBox.clearFocus();
                    // Resets the icon margin to its base value, because typing in the start field
                    // may have doubled it.
                    setIconMargin(computeIconMargin());
                }else if(isTargetFieldActive){
                    toEntity = mapEntity;
                    binding.toTextBox.clearFocus();
                }
                binding.startTrackingFab.isEnabled = (fromEntity != null && toEntity != null);
                
            }

        })
        
        binding.swapFab.setText(StringResources.getString("maps.reverse"))
        
        binding.swapFab.setOnClickListener {
            onSwapClicked(it)
        };
        binding.btnNavigateOnMap.setOnClickListener {
            onSelectClicked(view, it)
        };
        binding.startTrackingFab.setText(StringResources.getString("maps.start"))
        
        binding.switch1.setText(StringResources.getString("maps.accesibility"));

        binding.startTrackingFab.setOnClickListener {
            onStartRouteClicked(it);
            
        }

        // Disable the buttons and show progress while a route is loading
        viewLifecycleOwner.lifecycleScope.launch {
            val loadingFlow = mapActivityRef.getMainViewModel()?.loadingFlow ?: return@launch
            loadingFlow.collect { isLoading ->
                binding.swapFab.isEnabled = !isLoading
                val shouldEnableButtons = fromEntity != null && toEntity != null
                binding.startTrackingFab.isEnabled = !isLoading && shouldEnableButtons
                if (isLoading) {
                    binding.progressLocations.visibility = View.VISIBLE
                } else {
                    // When loading ends, the progress bar is hidden only if both fields hold fewer
                    // than 2 characters. Otherwise the search flow hides it after filtering.
                    if ((binding.fromTextBox.text?.length ?: 0) < 2 && (binding.toTextBox.text?.length ?: 0) < 2) {
                        hideListProgress()
                    }
                }
            }
        }
        mapActivityRef.getMainViewModel()?.loadEvents?.tryEmit(3)

        // When this runs, the focus listener of the chosen field opens the suggestion panel
        // straight away.
        focusField(fromFieldFlag.value)

        // Runs 100 ms later on the icon's message queue, after this setup has returned.
        binding.myLocationIcon.postDelayed({
            setIconMargin(computeIconMargin())
        }, 100)
        
        LocationPermissionHelper.INSTANCE.updateLocationButton(MapEntities.orNoLocation(mapActivityRef.getMainViewModel()?.uiState), binding.myLocationIcon)

        // SHOW_IMPLICIT is only a request, so the keyboard may not appear.
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.fromTextBox, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun updateHelperTexts() {
        
        // Helper text shows for the destination field only when a venue is set and the field is
        // not focused. With area and floor set it reads "Floor: 2 - Hall", with only an area it
        // reads "Hall", and with only a floor it reads "Floor: 2".
        if (toEntity == null || isTargetFieldActive) {
            binding.toLayout.isHelperTextEnabled = false
        } else {
            val to = toEntity
            val extra = to?.areaName
            if (extra != null) {
                if (to?.floorName != null) {
                    binding.toLayout.helperText = "Floor: ${to.floorName} - $extra"
                } else {
                    binding.toLayout.helperText = extra
                }
                binding.toLayout.isHelperTextEnabled = true
            } else if (to?.floorName != null){
                to.floorName?.let {
                    binding.toLayout.helperText = "Floor: $it"
                    binding.toLayout.isHelperTextEnabled = true
                }
            } else {
                binding.toLayout.isHelperTextEnabled = false
            }
        }

        
        // The start field follows the same rules. Its combined form takes the floor label from
        // StringResources, and its floor-only form uses the literal "Floor:".
        if (fromEntity == null || isSearchActive) {
            binding.fromLayout.isHelperTextEnabled = false
        } else {
            val from = fromEntity
            val extra = from?.areaName
             if (extra != null) {
                 if (from?.floorName != null) {
                     binding.fromLayout.helperText = StringResources.getString("maps.floor") +  " "+ from.floorName + " - " + extra
                 } else {
                     binding.fromLayout.helperText = extra
                 }
                binding.fromLayout.isHelperTextEnabled = true
            } else if (from?.floorName != null) {
                 from.floorName?.let {
                    binding.fromLayout.helperText = "Floor: $it"
                    binding.fromLayout.isHelperTextEnabled = true
                }
            } else {
                 binding.fromLayout.isHelperTextEnabled = false
            }
        }
    }

    /**
     * The parameter is not read. The button state is derived again from the main view model's
     * uiState.
     */
    private fun onLocationStateChanged(hasGpsFix: Boolean?) {
        LocationPermissionHelper.INSTANCE.updateLocationButton(MapEntities.orNoLocation(mapActivityRef.getMainViewModel()?.uiState), binding.myLocationIcon)
    }

    private fun onLocationUnavailable() {
        // Passing false re-runs the permission check without changing the bottom padding.
        updateLocationIcon(false)
        if(parentFragment?.isVisible == true && parentFragment?.isResumed!= true){
            // This cast requires the parent to be a MapFragment, and it runs only while the parent
            // is visible but not resumed.
            var fragment: MapFragment = parentFragment as MapFragment
            fragment.updateLocationButton();
        }
        binding.startTrackingFab.invalidate()

        return
    }

    private fun onLocationSettingsCheck() {
            // Shows the app permission dialog when a rationale should be shown. Otherwise it only
            // increments the helper's permission count.
            if (LocationPermissionHelper.INSTANCE.shouldShowRationale()) {
                LocationPermissionHelper.INSTANCE.showAppPermissionDialog(this)
            } else {
                LocationPermissionHelper.INSTANCE.incrementPermissionCount()
            }
        return
    }

    private fun onLocationIconClicked(it: View) {
        updateLocationIcon(true)
    }

    fun updateLocationIcon(shouldAjustIcon:Boolean) {
        val isTracking = MapEntities.orNoLocation(mapActivityRef.getMainViewModel()?.uiState)
        if(shouldAjustIcon ) {
            // Adjusting reserves a bottom padding of one toolbar height only while the status is
            // BLUEDOT_NO_PERMISSION, and resets it to zero for any other status.
            if(isTracking == LocationStatus.BLUEDOT_NO_PERMISSION) {
                val heightInPixels = resources.getDimension(R.dimen.toolbar_height).toInt()
                binding.searchContent.setPadding(0, 0, 0, heightInPixels)
            }else{
                binding.searchContent.setPadding(0, 0, 0, 0);
            }
        }

        binding.searchContent.invalidate()
        // onLocationUpdated runs as the callback of this permission check.
        LocationPermissionHelper.INSTANCE.checkAndRequestPermission(
            requireContext(), MapEntities.orNoLocation(mapActivityRef.getMainViewModel()?.uiState),
            locationPermissionLauncher, binding.myLocationIcon
        ) {
            onLocationUpdated()
        }
    }

    private fun onLocationUpdated() {
        // Setting poiSelected also fires the observer registered in onCreate, which refreshes the
        // location button.
        mapActivityRef.getMainViewModel()?.poiSelected?.value = true

        val isTracking = MapEntities.orNoLocation(mapActivityRef.getMainViewModel()?.uiState)
        // Without a location fix the method only shows the location services dialog and then
        // notifies the parent.
        if(isTracking == LocationStatus.BLUEDOT_NO_LOCATION){
            LocationPermissionHelper.INSTANCE.showLocationServicesDialog(this)
        }else{
            LocationPermissionHelper.INSTANCE.updateLocationButton(MapEntities.orNoLocation(mapActivityRef.getMainViewModel()?.uiState), binding.myLocationIcon)
            val center = mapActivityRef.getKoinResolver()?.getUserLatLng()
            // Falls back to (0.0, 0.0) when there is no resolver or no position. createMapEntity,
            // however, receives the raw center, which may be null.
            navUiState.value = center ?: Coordinates(0.0, 0.0) 
            listProgress.value = true

            if(fieldToPopulate.value == true){
                val currentLocation = center
                val otherLoc = createMapEntity(currentLocation)
                toEntity = otherLoc;
            }else{
                val currentLocation = center
                val loc = createMapEntity(currentLocation);
                fromEntity = loc;
            }
            // The displayed text is the localized "my location" string, or empty if that lookup
            // returns null. This fills the same field that received the venue above.
            if (fieldToPopulate.value == true) binding.toTextBox.setText(StringResources.getString("maps.mylocation") ?: "") else binding.fromTextBox.setText(StringResources.getString("maps.mylocation") ?: "")
            
            setIconMargin(computeIconMargin())
            // Dropping focus from the start field runs its focus listener. That listener clears
            // the flag and also schedules updateUi.
            binding.fromTextBox.clearFocus();
            mapActivityRef.getKoinResolver()?.centerCameraToUser(true);
            scheduleLocationRefresh()
        }
        notifyMapFragment()
    }

    private fun notifyMapFragment() {
        // This unchecked cast needs the parent fragment to be a MapFragment, or it throws.
        var fragment: MapFragment = parentFragment as MapFragment
        fragment.updateLocationButton();
    }

    fun setIconMargin(margin: Int) {
        // This cast requires the icon's parent to be a FrameLayout. Assigning the params back
        // makes the new margin take effect.
        val params = binding.myLocationIcon.layoutParams as FrameLayout.LayoutParams
        params.rightMargin = margin
        binding.myLocationIcon.layoutParams = params
    }

    private fun onDestinationFocusChanged(view: View, hasFocus: Boolean) {
        // Gaining focus opens the panel with its header and hides the result list and the button
        // bar. Results appear only once a search runs.
        if (hasFocus) {
            isTargetFieldActive = true
            binding.sectionHeader.visibility = View.VISIBLE
            binding.choiceGroup.visibility = View.INVISIBLE
            binding.emptyResults.visibility= View.GONE
            binding.buttonBar.visibility = View.GONE
            binding.rvSuggestions.visibility = View.INVISIBLE
            binding.suggestionsPanel.visibility = View.VISIBLE

            binding.toLayout.setHelperTextEnabled(false)
        } else {
            // When focus moves straight to the other field, this loss fires first. The updateUi
            // scheduled here runs 50 ms later and sees the other field's flag already set, so the
            // button bar stays hidden.
            binding.toLayout.setHelperTextEnabled(true)
            binding.suggestionsPanel.visibility = View.GONE
            suggestionAdapter.clear()
            isTargetFieldActive = false
            scheduleLocationRefresh()
        }
    }
    private fun onDestinationEditorAction(
        view: View,
        textView: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // A query of 2 characters or fewer drops focus, which
        // closes the panel through the focus listener. A longer query keeps focus and only hides
        // the keyboard. Returning true consumes every editor action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val queryLen = binding.toTextBox.text.length
            if (queryLen <= 2) {
                binding.toTextBox.clearFocus()
            } else {
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        return true
    }

    private fun onStartEditorAction(
        view: View,
        textView: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // The value 3 is EditorInfo.IME_ACTION_SEARCH, the same action the destination handler
        // compares against by name. Queries of 2 characters or fewer drop focus, and longer ones
        // only hide the keyboard.
        if (actionId == 3) {
            val queryLen = binding.fromTextBox.text.length
            if (queryLen <= 2) {
                binding.fromTextBox.clearFocus()
            } else {
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        return true
    }

    /**
     * This may publish null when no start venue is set.
     */
    private fun publishStartEntity() {
        mapActivityRef.getMainViewModel()?.poiState?.value = fromEntity
    }

    private fun onSelectClicked(view: View, view1: View) {
        val manager =  context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // A set destination is emitted to poiState from a coroutine. Without one, the start venue
        // is written to poiState directly.
        toEntity?.let { toLoc ->
            lifecycleScope.launch {
                mapActivityRef.getMainViewModel()?.poiState?.emit(toLoc)
            }
            manager?.hideSoftInputFromWindow(view.windowToken, 0)
        } ?: publishStartEntity()
        mapActivityRef.getKoinResolver()?.let { resolver ->
            resolver.clearRoute();
        }

        // After any route is cleared, this tells the listeners of navigationEvents that the
        // request came from this fragment.
        lifecycleScope.launch {
            mapActivityRef.getMainViewModel()?.navigationEvents?.emit(SearchSource.SEARCH_FRAGMENT)
        }
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun onStartRouteClicked(it: View) {
        // A second tap is ignored while a route is still loading.
        if (mapActivityRef.getMainViewModel()?.loadingFlow?.value == true) {
            return
        }
        val fromLoc = fromEntity
        val toLoc = toEntity
        if (fromLoc != null && toLoc != null) {
            // Loading is marked first, then the analytics event is logged and the destination is
            // published. The route query takes the accessibility switch state as its first
            // argument.
            mapActivityRef.getMainViewModel()?.setLoading(true);
            logRouteStart()
            lifecycleScope.launch {
                mapActivityRef.getMainViewModel()?.mapEntityState?.emit(toLoc)
            }
            mapActivityRef.getKoinResolver()?.queryRoute(
                binding.switch1.isChecked,
                fromLoc, toLoc)
            setIconMargin(computeIconMargin())
        }
    }

    /**
     * Mirrors the destination focus handler for the start field, driving isSearchActive instead.
     */
    private fun onStartFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            isSearchActive = true
            binding.sectionHeader.visibility = View.VISIBLE
            binding.buttonBar.visibility = View.GONE
            binding.choiceGroup.visibility = View.INVISIBLE
            binding.emptyResults.visibility= View.GONE
            binding.rvSuggestions.visibility = View.INVISIBLE
            binding.suggestionsPanel.visibility = View.VISIBLE


            binding.fromLayout.setHelperTextEnabled(false)
        } else {
            binding.fromLayout.setHelperTextEnabled(true)

            binding.suggestionsPanel.visibility = View.GONE
            isSearchActive = false
            suggestionAdapter.clear()
            scheduleLocationRefresh()
        }
    }

    
    private fun searchLocations(searchText: String) {
        
        // Matches names as a case-insensitive substring, and venues without a name never match.
        // For example, "hal" matches "Main Hall".
        val filteredList = allLocations.value?.filter { it ->
            it.name?.lowercase()?.contains(searchText.lowercase()) ?: false
        }
        Log.d("MWC_LOCATIONS", "MWC_LOCATIONS ${filteredList}")

        
        // An empty result or a missing list shows the empty-results view.
        if (filteredList.isNullOrEmpty()) {
            binding.rvSuggestions.visibility = View.INVISIBLE
            binding.suggestionsPanel.visibility = View.VISIBLE
            binding.sectionHeader.visibility = View.GONE
            binding.emptyResults.visibility = View.VISIBLE
        } else {
            // Non-empty results are shown only if a field is still focused when the delayed search
            // runs.
            if (isSearchActive || isTargetFieldActive) {
                binding.sectionHeader.visibility = View.GONE
                binding.rvSuggestions.visibility = View.VISIBLE
                binding.suggestionsPanel.visibility = View.VISIBLE
                binding.emptyResults.visibility = View.GONE
                layoutManager.scrollToPositionWithOffset(0, 0)
                suggestionAdapter.setItems(filteredList)
                suggestionAdapter.notifyDataSetChanged()
            }
        }

        activity?.runOnUiThread {
            hideListProgress()
        }
    }

    private fun hideListProgress() {
        binding.progressLocations.visibility = View.GONE
    }

    // Runs the search once typing has paused
    private val searchRunnable = Runnable {
        val currentText = if (isSearchActive) binding.fromTextBox.text else binding.toTextBox.text

        if (currentText!!.length >= 2) {
            searchLocations(currentText.toString())
        }
    }

    private fun onSearchTextChanged() {
        // Cancels the search posted by the previous keystroke. Typing "ab" and then "abc" within a
        // second therefore runs only one search, for "abc".
        searchHandler?.removeCallbacks(searchRunnable)
        
        val currentText = if (isSearchActive) binding.fromTextBox.text else binding.toTextBox.text

        // At 2 or more characters the progress bar shows at once. Shorter text resets the panel to
        // its header and empties the adapter.
        if (currentText!!.length >= 2) {
            activity?.runOnUiThread {
                showSearchProgress()
            }
        } else {
            activity?.runOnUiThread {
                hideSearchProgress()
            }
            
            binding.rvSuggestions.visibility = View.INVISIBLE
            binding.suggestionsPanel.visibility = View.VISIBLE
            binding.choiceGroup.visibility = View.INVISIBLE
            binding.sectionHeader.visibility = View.VISIBLE
            binding.emptyResults.visibility = View.GONE
            suggestionAdapter.clear()
        }
        
        // A new handler is made on the calling thread's looper for each change. That thread must
        // have a looper, or the !! throws.
        searchHandler = Handler(Looper.myLooper()!!)
        searchHandler?.postDelayed(searchRunnable, 1000)
    }

    private fun showSearchProgress() {
        binding.progressLocations.visibility = View.VISIBLE
    }

    private fun hideSearchProgress() {
        binding.progressLocations.visibility = View.GONE
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var text: CharSequence? = null
        // While the start field holds non-blank text, the icon margin doubles, for example from 50
        // to 100 px at density 2.0.
        if(isSearchActive){
            if(!s.isNullOrBlank()){
                setIconMargin(computeIconMargin() * 2)
            }else{
                setIconMargin(computeIconMargin())
            }
            binding.myLocationIcon.invalidate()
            // Clearing listProgress here lets afterTextChanged, which runs after this for the same
            // edit, start the debounced search.
            listProgress.setValue(false);
            text = binding.fromTextBox.text
        }else if(isTargetFieldActive){
            listProgress.setValue(false);
            text = binding.toTextBox.text
        }
        if(text !=null && text.isNotEmpty()){
            // Strip a leading space typed into the field
            if(text[0] == ' ' && isSearchActive){
                binding.fromTextBox.setText(text.trim())
            }else if(text[0] == ' ' && isTargetFieldActive){
                binding.toTextBox.setText(text.trim())
            }
        }
    }

    private fun logRouteStart() {
        // Any exception from building the map or logging is caught, so it cannot stop the route
        // query in onStartRouteClicked.
        try {
            val params = mapOf(
                "poi_id_from" to fromEntity?.timestamp?.toInt(),
                "poi_id_to" to toEntity?.timestamp?.toInt()
            )
            Analytics.logEvent("map_routes_start_click", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSwapClicked(view: View) {
        val destination = fromEntity
        fromEntity = toEntity
        toEntity = destination
        binding.fromTextBox.setText(fromEntity?.name)
        // The destination text is rewritten only when the new destination is non-null. Swapping
        // with no start set leaves the old destination text in place while toEntity becomes null.
        if (toEntity != null) {
            binding.toTextBox.setText(toEntity?.name)
        }
        // Toggles the flag, so after one swap "my location" fills the destination field.
        fieldToPopulate.value = fieldToPopulate.value == false
        updateHelperTexts()
    }

    fun focusField(isFrom: Boolean):Boolean {
        // True focuses the destination field and false the start field. It returns whether
        // requestFocus succeeded.
        return if(isFrom){
            binding.toTextBox.requestFocus();
        }else{
            binding.fromTextBox.requestFocus();
        }
        
    }

    fun scheduleLocationRefresh() {
        // Each call posts to a new handler on the current looper, so earlier refreshes are not
        // cancelled.
        Handler(Looper.myLooper()!!).postDelayed(locationRefreshRunnable, 50)
    }
    private val locationRefreshRunnable = Runnable {
            updateUi()
    }

    fun computeIconMargin(): Int {
        // Converts 25 dp to whole pixels. At density 2.0 this gives 50, and it gives 0 when there
        // is no context.
        return (25 * (context?.resources?.displayMetrics?.density ?: 0.0f)).toInt()

    }
    /**
     * Builds a POI venue named with the localized "my location" string at the given position.
     * Without a resolver the floor index is 0.0, which labels it "0".
     */
    fun createMapEntity(lastPosition: Coordinates?): Venue {
        return Venue(
            MapEntityType.POI,
            StringResources.getString("maps.mylocation"),
            "",
            floorLabel(mapActivityRef.getKoinResolver()?.getFloorIndex() ?: 0.0),
            "",
            "",
            "",
            listOf(
                MapLocation(
                    MapConfig(
                        lastPosition,
                        (mapActivityRef.getKoinResolver()?.getFloorIndex() ?: 0.0)
                    ),
                    emptyList()
                )
            ),
            emptyList(),
            0
        )
    }

    /**
     * Matches exact values only. 10.0 gives "1", and any unlisted value such as 5.0 gives "0".
     */
    fun floorLabel(altitude: Double): String = when (altitude) {
        -10.0 -> "-1"
        0.0   -> "0"
        10.0  -> "1"
        else  -> "0"
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        
    }

    private fun updateUi() {
        // Closes the panel and restores the button bar only when neither field is focused.
        if (!isTargetFieldActive && !isSearchActive) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view?.windowToken, 0)
            binding.rvSuggestions.visibility = View.GONE
            binding.suggestionsPanel.visibility = View.GONE
            binding.emptyResults.visibility = View.GONE
            binding.sectionHeader.visibility = View.GONE
            binding.choiceGroup.visibility = View.GONE
            binding.buttonBar.visibility = View.VISIBLE
        }
        // Rewriting the field texts re-enters the text watcher. With no field focused,
        // onTextChanged finds no text and afterTextChanged starts no search.
        if (fromEntity != null) {
            binding.fromTextBox.setText(fromEntity?.name)
        }
        if (toEntity != null) {
            binding.toTextBox.setText(toEntity?.name)

        }
        updateHelperTexts()
        binding.startTrackingFab.isEnabled = toEntity != null && fromEntity != null

    }

    override fun afterTextChanged(s: Editable?) {
        
        var length = 0
        val currentText = s
        if(currentText !=null  && currentText.isNotEmpty()) {
            length = s?.length ?: 0
        }
        // A search is queued only for non-empty text typed into a focused field while listProgress
        // is false. Emptying the field only hides the progress bar.
        if (length != 0 && (isTargetFieldActive || isSearchActive) && listProgress.value == false) {
            onSearchTextChanged()
        } else if (length == 0) {
            binding.progressLocations.visibility = View.GONE
        }
    }


}

/*
 * Shows the detail panel for one map entity. newInstance stores the entity on the instance and the
 * DI definition name in the arguments. onCreate reads that name and creates the host view models.
 * onViewCreated then loads the point of interest from the database, finds an exhibitor relation
 * with the same name, and fills the title, description, header image, buttons and tabs. Button
 * clicks are routed through companion functions that emit events or call the host's main view
 * model. Favorite state lives in a StateFlow that the view observes and that the favorite button
 * flips. The entity is held only in a field, not in the arguments, so an instance the system
 * recreates with the no-argument constructor has it null and binds only the search icon.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorPointOfInterest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PoiDetailFragment : Fragment() {

    private var _binding: FragmentDescriptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreate, so it must not be read before onCreate runs.
     */
    private lateinit var diDefinitionName: String
    private val viewModel: LocationRepository by inject()
    /**
     * Set only by newInstance; null when the fragment was created any other way.
     */
    private var mapEntity: Venue? = null
    /**
     * Reassigned by every tab setup method, so each call replaces the pager's adapter.
     */
    private lateinit var adapter: TabPagerAdapter
    /**
     * Filled only for PRIMARY_WITH_SHARER entities and passed to the two-tab adapter; otherwise it
     * stays null.
     */
    private var ownerId: Long? = null
    private var mapHost: FragmentViewModels? = null
    private val favoriteState = MutableStateFlow(false)
    /**
     * Holds the exhibitor found in onViewCreated or looked up in setupExhibitorTabs. Its value is
     * set and read synchronously, which LiveData allows only on the main thread.
     */
    private val exhibitorLiveData = MutableLiveData<Exhibitor?>()

    companion object {

        fun newInstance(mapEntity: Venue, diDefinitionName: String): PoiDetailFragment {
            return PoiDetailFragment().apply {
                this.mapEntity = mapEntity
                arguments = Bundle().apply {
                    putString("DI_DEFINITION_NAME", diDefinitionName)
                }
            }
        }

        // Emits the entity first and then the routing destination. Both emissions use tryEmit,
        // which returns false instead of waiting when the flow cannot take a value. If mapHost is
        // null, nothing is emitted.
        private fun onRoutingClicked(entity: Venue, fragment: PoiDetailFragment, view: View) {
            fragment.mapHost?.mainViewModel?.exhibitorEvents?.tryEmit(entity)
            fragment.mapHost?.mainViewModel?.navigationEvents?.tryEmit(SearchSource.ROUTING_FRAGMENT)
        }

        // Sends the same two emissions, in the same order, as onRoutingClicked.
        private fun onDirectionsClicked(entity: Venue, fragment: PoiDetailFragment, view: View) {
            fragment.mapHost?.mainViewModel?.exhibitorEvents?.tryEmit(entity)
            fragment.mapHost?.mainViewModel?.navigationEvents?.tryEmit(SearchSource.ROUTING_FRAGMENT)
        }

        // Does nothing once the fragment is detached and its context is null.
        private fun onPoiClicked(fragment: PoiDetailFragment, pointOfInterest: PointOfInterest, entity: Venue, view: View) {
            fragment.context?.let { fragment.mapHost?.mainViewModel?.openPoiDetails(it, pointOfInterest) }
        }

        // Emits the search destination, sends the value 4 on loadEvents, then clears the
        // resolver's filters and rules.
        private fun onSearchClicked(fragment: PoiDetailFragment, view: View) {
            fragment.mapHost?.mainViewModel?.navigationEvents?.tryEmit(SearchSource.SEARCH_FRAGMENT)
            fragment.mapHost?.mainViewModel?.loadEvents?.tryEmit(4)
            fragment.mapHost?.koinResolver?.clearFilterAndRules()
        }

        private fun onFoodClicked(fragment: PoiDetailFragment, pointOfInterest: PointOfInterest, v: View) {
            fragment.context?.let { fragment.mapHost?.mainViewModel?.openPoiList(it, pointOfInterest) }
        }

        private fun onTransportClicked(fragment: PoiDetailFragment, pointOfInterest: PointOfInterest, v: View) {
            fragment.context?.let { fragment.mapHost?.mainViewModel?.openTransportList(it, pointOfInterest) }
        }
        // For a logged-in user it deletes or saves the exhibitor according to the current state,
        // then flips the state; the collector in onViewCreated then updates iconSecond. A
        // logged-out user is sent to search and the state is left unchanged.
        private fun onExhibitorFavoriteClicked(fragment: PoiDetailFragment, relation: RelExhibitorPointOfInterest, view: View) {
            if (UserProfile.isLoggedIn()) {
                if (fragment.favoriteState.value) {
                    FavoritesSyncManager.deleteExhibitor(relation.exhibitor)
                } else {
                    FavoritesSyncManager.saveExhibitor(relation.exhibitor)
                }
                fragment.favoriteState.value = !fragment.favoriteState.value
            } else {
                fragment.context?.let { fragment.mapHost?.mainViewModel?.openSearch(it) }
            }
        }
        // If mapHost or its main view model is null, a null flow is handed to FlowObservers. Each
        // emitted list triggers a camera move, but the list's contents are not used.
        private fun onLocateClicked(fragment: PoiDetailFragment, poi: PointOfInterest, view: View) {
            val poiDetails = fragment.mapHost?.mainViewModel?.fetchPoiDetails(poi)
            FlowObservers.collect(fragment, poiDetails) { list ->
                moveCameraToPoi(poi, fragment, list)
            }
        }

        // The camera moves only when both latitude and longitude are present.
        private fun moveCameraToPoi(poi: PointOfInterest, fragment: PoiDetailFragment, list: List<Any>) {
            if (poi.latitude != null && poi.longitude != null) {
                fragment.mapHost?.koinResolver?.showLocation(Coordinates(poi.latitude, poi.longitude))
            }
        }
    }

    /**
     * Looks up relations by the entity's timestamp and returns the first one whose exhibitor name
     * equals the entity name, or null.
     */
    private fun findExhibitorPoi(mapEntity: Venue): RelExhibitorPointOfInterest? {
        return ListConverter.convert(
                MainDatabaseHolder.instance.database.exhibitorDao().getLocationsByRelatedId(mapEntity.timestamp),
                false,
            )
            .firstOrNull { it.exhibitor.name == mapEntity.name }
    }

    /**
     * Categories are looked up by the POI id as a string. The when takes the first matching
     * branch, so a POI tagged both FOOD and TRANSPORT only reaches the FOOD branch; if night mode
     * is off there, no button is shown, even when large text is on.
     */
    private fun showServiceButtons(poi: PointOfInterest) {
        val categories = viewModel.getCategoriesByExternalId(poi.id.toString())
        when {
            categories?.contains("FOOD") == true -> {
                if (mapHost?.mainViewModel?.isNightMode == true) {
                    binding.iconFirst.setOnClickListener { v -> onFoodClicked(this, poi, v) }
                    binding.iconFirst.visibility = View.VISIBLE
                    setupAboutTab(poi)
                }
            }
            categories?.contains("TRANSPORT") == true -> {
                if (mapHost?.mainViewModel?.isLargeText == true) {
                    binding.iconFirst.setOnClickListener { v -> onTransportClicked(this, poi, v) }
                    binding.iconFirst.visibility = View.VISIBLE
                    setupAboutTab(poi)
                }
            }
        }
    }

    /**
     * Builds a one-page adapter only for a non-blank description. The second tab is an empty label
     * that cannot be clicked and has no background, and it is not linked to the pager.
     */
    private fun setupInfoTabs(mapEntity: Venue) {
        if (!mapEntity.description.isBlank()) {
            adapter = TabPagerAdapter(diDefinitionName, childFragmentManager, lifecycle,1)
            adapter.setSelectedTag(mapEntity.description)
            val firstTab = binding.tabs.newTab().setText(StringResources.getString("maps.about"))
            val secondTab = binding.tabs.newTab().setText("")
            secondTab.view.isClickable = false
            secondTab.view.background = null
            binding.tabs.addTab(firstTab)
            binding.tabs.addTab(secondTab)
            binding.pager.adapter = adapter
        }
    }

    /**
     * Builds a two-page adapter and keeps the tabs and the pager in step in both directions,
     * through a tab listener and a page callback.
     */
    private fun setupExhibitorTabs(mapEntity: Venue) {
        // For a primary stand with sharers, the about tab shows the exhibitor instead of the map entity
        var sourceEntity: Venue? = mapEntity
        // The title is replaced with the exhibitor's name. If no exhibitor is found, both the name
        // and sourceEntity are null, so the about tab is given a null description.
        if(mapEntity.type == MapEntityType.PRIMARY_WITH_SHARER){
            val exhibitorResult = findExhibitorPoi(mapEntity )
            ownerId = exhibitorResult?.ownerId
            exhibitorLiveData.value = viewModel.getExhibitorByPoiId(mapEntity.timestamp.toString())
            binding.titleText.text = exhibitorLiveData.value?.name
            sourceEntity = exhibitorLiveData.value?.let { ExhibitorMappers.toExhibitorModel(it) }
        }
        adapter = TabPagerAdapter(diDefinitionName, childFragmentManager, lifecycle,2,ownerId)
        adapter.setSelectedTag(sourceEntity?.description)
        // The exhibitor list is filled only when an exhibitor is known. For SHARER entities that
        // exhibitor comes from onViewCreated; the relations are queried by the entity's timestamp.
        exhibitorLiveData.value?.let {
            ListConverter.convert(
                MainDatabaseHolder.instance.database.exhibitorDao().getLocationsByRelatedId(mapEntity.timestamp),
                false,
            ).map { relation -> relation.exhibitor }.let { items -> adapter.setItems(items) }
        }
        val firstTab = binding.tabs.newTab().setText(StringResources.getString("maps.about"))
        val secondTab = binding.tabs.newTab().setText(StringResources.getString("maps.onthislocation"))
        binding.tabs.addTab(firstTab)
        binding.tabs.addTab(secondTab)
        binding.pager.adapter = adapter
        // Selecting a tab moves the pager to that tab's position.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { binding.pager.currentItem = it.position }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Swiping the pager selects the matching tab, so both controls show the same page.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabs.selectTab(binding.tabs.getTabAt(position))
            }
        })
    }

    /**
     * Works like setupInfoTabs but reads the mapEntity field, and it keeps the second tab's
     * background.
     */
    private fun setupAboutTab(poi: PointOfInterest) {
        if (mapEntity?.description.isNullOrBlank().not()) {
            adapter = TabPagerAdapter(diDefinitionName, childFragmentManager, lifecycle,1)
            adapter.setSelectedTag(mapEntity?.description)
            val firstTab = binding.tabs.newTab().setText(StringResources.getString("maps.about"))
            val secondTab = binding.tabs.newTab().setText("")
            secondTab.view.isClickable = false
            binding.tabs.addTab(firstTab)
            binding.tabs.addTab(secondTab)
            binding.pager.adapter = adapter
        }
    }

    /**
     * PRIMARY_WITH_SHARER and SHARER get exhibitor tabs, PRIMARY and POI get info tabs, and any
     * other type gets no tabs here.
     */
    private fun onSearchOrMapTabs(mapEntity: Venue) {
        if (mapEntity.type == MapEntityType.PRIMARY_WITH_SHARER || mapEntity.type == MapEntityType.SHARER)
            setupExhibitorTabs(mapEntity)
        if (mapEntity.type == MapEntityType.PRIMARY || mapEntity.type == MapEntityType.POI)
            setupInfoTabs(mapEntity)
    }

    private fun bindFavoriteButton(relation: RelExhibitorPointOfInterest) {
        binding.iconSecond.setOnClickListener { v -> onExhibitorFavoriteClicked(this, relation, v) }
    }

    private fun bindLocateButton(poi: PointOfInterest) {
        binding.buttonRow.setOnClickListener { v -> onLocateClicked(this, poi, v) }
    }

    /**
     * Sends the exhibitor id as a string under the key exhibitor_id.
     */
    private fun trackExhibitorOpened(exhibitorId: String) {
        Analytics.trackEvent(
            "map_exhibitor_detail_open",
            ParamsBuilder.create().putString("exhibitor_id", exhibitorId).values,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, which is then passed to the adapters and the
        // host.
        diDefinitionName = arguments?.getString("DI_DEFINITION_NAME").orEmpty()
        // The null check keeps any host that already exists instead of replacing it.
        if(mapHost == null) mapHost = FragmentViewModels(this, diDefinitionName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that no views are kept after the view is destroyed while the
        // fragment lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roomDatabase = MainDatabaseHolder.instance.database.poiDao()
        var poi: PointOfInterest? = null
        // Without an entity, only the search icon further down is wired.
        mapEntity?.let { mapEntity->
            roomDatabase.findById(mapEntity.timestamp)?.let { poi = PointOfInterestMapper.toPointOfInterest(it, true) }
            // Here relations are queried by poi.id, while findExhibitorPoi and setupExhibitorTabs
            // query by the entity's timestamp.
            poi?.let { poi ->
                val relResult =
                    ListConverter.convert(
                        MainDatabaseHolder.instance.database.exhibitorDao().getLocationsByRelatedId(poi.id),
                        false,
                    ).find { it.exhibitor.name == mapEntity.name }
                // Without a matching exhibitor, both the first and the second icon are hidden.
                if (relResult == null) {
                    binding.iconFirst.visibility = View.GONE
                    binding.iconSecond.visibility = View.GONE
                } else {
                    exhibitorLiveData.value = relResult.exhibitor
                    // Seeds the flow before the collector starts, so the icon first shows the
                    // stored favorite state.
                    favoriteState.value = ExhibitorFavorites.isFavorite(relResult.exhibitor.id)
                    // Tied to the view lifecycle, not the fragment lifecycle; collectLatest drops
                    // an unfinished update when a newer value arrives.
                    viewLifecycleOwner.lifecycle.coroutineScope.launch {
                        // The collector runs in the view lifecycle's scope, so it stops when the
                        // view is destroyed.
                        favoriteState.collectLatest { favorite ->
                            binding.iconSecond.isSelected = favorite
                        }
                    }
                    bindFavoriteButton(relResult)
                    trackExhibitorOpened(relResult.exhibitor.id.toString())
                }
                bindLocateButton(poi)
                binding.titleText.text = mapEntity.name
                // POI entities repeat their name. Other types that have a floor show the building,
                // a stand label and the origin id, for example "Hall 2 <stand label> 2A10".
                // Without a floor, the text is hidden and set to an empty string.
                binding.descriptionText.text = when (mapEntity.type) {
                    MapEntityType.POI -> {
                        mapEntity.name
                    }
                    else -> {
                        if (mapEntity.floorName != null) {
                            "${poi.building.name} ${StringResources.getString("maps.stand")} ${poi.originId}"
                        } else {
                            binding.descriptionText.visibility = View.GONE
                            ""
                        }
                    }
                }
                // The entity's own image wins over the exhibitor logo. If both are empty, the card
                // is hidden.
                val headerImage = when {
                    mapEntity.imageUrl.isNotEmpty() -> mapEntity.imageUrl
                    relResult?.exhibitor?.logoUrl?.isNotEmpty() == true -> relResult?.exhibitor?.logoUrl
                    else -> null
                }
                if (headerImage != null) {
                    binding.cardView.visibility = View.VISIBLE
                    ImageLoader.loadWithPlaceholder(binding.avatarImage, headerImage, R.drawable.ic_placeholder_nopic)
                } else {
                    binding.cardView.visibility = View.GONE
                }
                // Tapping the header image does the same as the directions button: it emits the
                // routing events.
                binding.headerImage.setOnClickListener { v -> onRoutingClicked(mapEntity, this, v) }
                binding.actionButton.text = StringResources.getString("maps.getdirections")
                binding.actionButton.setOnClickListener { v -> onDirectionsClicked(mapEntity, this, v) }
                // With a relation, the first icon opens POI details and tabs follow the entity
                // type. Without one, the service buttons may re-show the first icon and build a
                // one-page about tab.
                if(relResult != null){
                    binding.iconFirst.setOnClickListener { v -> onPoiClicked(this, poi,mapEntity, v) }
                    onSearchOrMapTabs(mapEntity)
                } else showServiceButtons(poi)
            }

            // Runs whenever the description is non-blank, even if no POI row was found.
            if(!mapEntity.description.isBlank()){
                mapHost?.mainViewModel?.loadEvents?.tryEmit(3)
            }
        }
        // Wired on every path, including when mapEntity is null.
        binding.iconThird.setOnClickListener { v -> onSearchClicked(this, v) }
    }
}

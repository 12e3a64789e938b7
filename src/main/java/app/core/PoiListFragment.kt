/*
 * Shows a list of places in one of two modes picked by a serialized argument, and forwards the
 * user's picks to the presenter's resolver. onCreate reads the arguments and builds the presenter
 * before any view exists. onViewCreated wires the close button and then starts collectors for the
 * chosen mode. In the selection mode, a selected venue's locations fill the list. In the filter
 * mode, a filtered venue list and a title arrive on separate streams. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package app.core

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PoiListFragment : Fragment() {
    private var _binding: MultipleLocationsBinding? = null

    /**
     * Throws if used outside the view's lifetime, so only view callbacks and collectors may touch
     * it.
     */
    private val binding get() = _binding!!

    private var presenter: FragmentViewModels? = null

    private var fragmentType: SearchSource? = null

    private lateinit var diDefinitionName: String

    private val viewModel: LocationRepository by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument yields an empty definition name rather than failing.
        diDefinitionName = arguments?.getString(DI_DEFINITION_NAME) ?: ""
        // The argument must be present and non-null, because casting null to the non-null
        // SearchSource throws here.
        fragmentType =
            arguments?.getSerializable(FRAGMENT_TYPE) as SearchSource
        if (presenter == null) {
            presenter = FragmentViewModels(this, diDefinitionName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The parent is not attached here because the fragment manager adds the returned view
        // itself.
        _binding = MultipleLocationsBinding.inflate(inflater, container, false)
        return _binding?.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view; the binding getter throws
        // after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClicks()
        // Any other value, such as SEARCH_FRAGMENT or null, stops with an error, so only these two
        // modes can be shown.
        when (fragmentType) {
            SearchSource.MULTIPLE_FRAGMENT -> {
                observeSelection()
            }

            SearchSource.FILTER_FRAGMENT -> {
                observeFilterAndTitle()
            }

            else -> {
                error("It should never happen! wrong fragment type")
            }
        }
    }

    private fun setupClicks() {
        binding.closeButton.isClickable = true
        binding.closeButton.setOnClickListener {
            onSearchClicked(it)
        }
    }

    private fun onSearchClicked(@Suppress("UNUSED_PARAMETER") it: View?) {
        // Clears the selection first, then asks for navigation back to search; emit suspends, so
        // it runs in a coroutine on the IO dispatcher.
        presenter?.koinResolver?.deselectLocation()
        CoroutineScope(Dispatchers.IO).launch {
            presenter?.mainViewModel?.navigationEvents?.emit(SearchSource.SEARCH_FRAGMENT)
        }
    }

    /**
     * Focuses only when the place is an exhibitor's primary stand (the venue's timestamp is its POI
     * id); nothing happens while detached from a context.
     */
    private val onLocationClick: (it: Venue) -> Unit = {
        context?.let { a ->
            val result = MainDatabaseHolder.instance.database.exhibitorDao().findByTimestamp(it.timestamp)
            if(result != null){
                // Selects the venue's primary location, not the exhibitor record found above.
                presenter?.koinResolver?.selectLocation(MapEntities.getPrimaryLocation(it))
            }
        }
    }

    /**
     * A location row does not select directly; it first resolves the place through its POI id.
     */
    private val onEntityClick: (it: MapLocation) -> Unit = {
        observeEntities(it)
    }

    private fun observeEntities(it: MapLocation) {
        context?.let { _ ->
            viewModel.queryLocationByPoiId(
                it.location.poiId.toString()
            ) { result ->
                showFirstItem(result)
            }
        }
    }

    private fun showFirstItem(result: List<VenuePlace>) {
        // An empty result leaves the selection unchanged; when several places match, only the
        // first is selected.
        result.firstOrNull()?.let { presenter?.koinResolver?.selectLocation(it) }
    }

    private fun onFilterListReceived(it: List<Venue>) {
        Log.d("TAG_POI_LIST", "Receiving filter list $it")
        showMapEntities(it)
    }

    private fun showTitle(it: String) {
        binding.title.text = it
    }

    private fun applySelection(it: Venue?) {
        // For a null venue the list keeps its previous rows, the title is cleared, and
        // loadLocations still receives null.
        it?.let { showLocations(it.locations) }
        binding.title.text = it?.name
        presenter?.koinResolver?.loadLocations(it)
    }


    /**
     * Each update builds a new layout manager and adapter, replacing the whole list instead of
     * diffing it.
     */
    private fun showMapEntities(mapEntities: List<Venue>) {
        binding.locationList.let { list ->
            list.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            list.adapter = MapEntityAdapter(mapEntities, onLocationClick)
        }
    }

    private fun showLocations(locations: List<MapLocation>) {
        binding.locationList.let { list ->
            list.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            list.adapter = LocationAdapter(locations, onEntityClick)
        }
    }

    private fun observeSelection() {
        // Runs only in the selection mode; each emitted venue replaces the list and the title.
        collectOnLifecycle(presenter?.mainViewModel?.directionEvents) {
            applySelection(it)
        }
    }

    /**
     * The list and the title come from two independent streams, so they can update in either
     * order.
     */
    private fun observeFilterAndTitle() {
        collectOnLifecycle(presenter?.mainViewModel?.mapEvents) {
            onFilterListReceived(it)
        }
        collectOnLifecycle(presenter?.mainViewModel?.uiEvents) {
            showTitle(it)
        }
    }

    companion object {
        private const val FRAGMENT_TYPE = "FRAGMENT_TYPE"
        private const val DI_DEFINITION_NAME = "DI_DEFINITION_NAME"

        /**
         * The arguments go in a Bundle so they survive recreation; onCreate reads them back under
         * the same keys.
         */
        fun newInstance(type: SearchSource?, diDefinitionName: String): PoiListFragment {
            val fragment = PoiListFragment()
            val bundle = Bundle()
            bundle.putString(DI_DEFINITION_NAME, diDefinitionName)
            bundle.putSerializable(FRAGMENT_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}

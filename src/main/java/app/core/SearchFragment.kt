/*
 * The fragment gets its view models through FragmentViewModels, keyed by the name in its
 * arguments, and shows one list whose rows carry their own click actions. Categories arrive
 * through the main view model's categoryEvents and are published again each time the view starts.
 * Each edit of the search field either publishes them again or runs a new search. Taps post data
 * to the main view model's flows and then a SearchSource on navigationEvents, which switches the
 * sheet.
 */
package app.core

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvivan.mwcapp.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The map's search sheet (the map screen's first sheet): with an empty field it lists the
 * point-of-interest categories, a tap showing the category's places on the map and in the list
 * sheet; typing searches exhibitors and points of interest, a tap opening the place's description.
 */
class SearchFragment : Fragment() {
    private var presenter: FragmentViewModels? = null
    private lateinit var diDefinitionName: String
    private val repository: LocationRepository by inject()
    private var searchJob: Job? = null
    private val adapter = RowAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty name rather than leaving the lateinit property unset,
        // which would throw when read.
        diDefinitionName = arguments?.getString(DI_DEFINITION_NAME) ?: ""
        if (presenter == null) presenter = FragmentViewModels(this, diDefinitionName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_map_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.searchResults)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        collectOnLifecycle(presenter?.mainViewModel?.categoryEvents) { showCategories(it) }
        // categoryEvents keeps nothing for later collectors: the categories are published once the collector runs.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs the block again each time the view comes back to STARTED, so
            // the categories are published anew whenever the sheet is shown again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { presenter?.mainViewModel?.publishCategories() }
        }
        view.findViewById<EditText>(R.id.searchEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Null and whitespace-only text trim to an empty term, which brings the categories
            // back.
            override fun afterTextChanged(s: Editable?) = search(s?.toString()?.trim().orEmpty())
        })
    }

    private fun search(term: String) {
        // The previous search is cancelled first, so a late result cannot replace the rows of the
        // newer term. An empty term also cancels it.
        searchJob?.cancel()
        if (term.isEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch { presenter?.mainViewModel?.publishCategories() }
            return
        }
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            val venues = repository.loadExhibitorAndPoiMap(term)
            adapter.show(venues.map { venue -> Row(venue.name) { openDescription(venue) } })
        }
    }

    private fun showCategories(categories: List<PoiItem>) {
        adapter.show(categories.map { category -> Row(category.title.orEmpty()) { openCategory(category) } })
    }

    /** The category's places go to the list sheet (FILTER_FRAGMENT reads mapEvents and uiEvents). */
    private fun openCategory(category: PoiItem) {
        val model = presenter?.mainViewModel ?: return
        val resolver = presenter?.koinResolver ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // first skips empty lists and stops collecting at the first non-empty one. If the flow
            // ends without one, first throws NoSuchElementException.
            val locations = resolver.showCategory(category).first { it.isNotEmpty() }
            model.mapEvents.emit(locations.map { MapEntities.createMapEntity(it) })
            model.uiEvents.emit(category.title.orEmpty())
            // The navigation event goes last, after the places and the title the list sheet shows.
            model.navigationEvents.emit(SearchSource.FILTER_FRAGMENT)
        }
    }

    private fun openDescription(venue: Venue) {
        val model = presenter?.mainViewModel ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Same order as for a category: the venue first, then the switch to the description
            // sheet.
            model.exhibitorEvents.emit(venue)
            model.navigationEvents.emit(SearchSource.DESCRIPTION_FRAGMENT)
        }
    }

    private class Row(val title: String, val onClick: () -> Unit)

    private class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var rows: List<Row> = emptyList()

        fun show(items: List<Row>) {
            rows = items
            // Every row is bound again, since the whole list is replaced.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // android.R.layout.simple_list_item_1 has a TextView as its root, and the cast below
            // depends on that.
            val row = rows[position]
            (holder.itemView as TextView).text = row.title
            // The listener is set on each bind because holders are reused for other positions.
            holder.itemView.setOnClickListener { row.onClick() }
        }

        override fun getItemCount(): Int = rows.size
    }

    companion object {
        private const val DI_DEFINITION_NAME = "DI_DEFINITION_NAME"

        /**
         * The name goes into the arguments, which outlive a recreation of the fragment, and
         * onCreate reads it back from there.
         */
        fun newInstance(diDefinitionName: String): SearchFragment {
            val fragment = SearchFragment()
            fragment.arguments = Bundle().apply { putString(DI_DEFINITION_NAME, diDefinitionName) }
            return fragment
        }
    }
}

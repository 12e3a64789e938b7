/*
 * Shows a list of exhibitors in a RecyclerView, with an optionally selected one moved to the top.
 * Tapping an entry opens that exhibitor's map through a view model found by a DI qualifier.
 * newInstance fills the qualifier, list and selection before the view exists, and onViewCreated
 * binds them to a SharerAdapter.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class OnThisLocationFragment : Fragment() {

    /**
     * Must be set before viewModel is first read, because the lazy lookup uses it as the
     * qualifier.
     */
    lateinit var diDefinitionName: String
    lateinit var recyclerView: RecyclerView
    // The view model definition is picked by the DI qualifier handed to newInstance
    private val viewModel by lazy { getViewModel<MapScreenViewModel>(named(diDefinitionName)) }
    private var selectedSharerId: Long? = null
    /**
     * Already ordered by newInstance and handed to the adapter unchanged.
     */
    private var exhibitors: List<Exhibitor> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_on_this_location,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        recyclerView = view.findViewById(R.id.recyclerView)
        // recyclerView must be assigned first, since setupRecyclerView reads it.
        setupRecyclerView()
        // Setup RecyclerView
    }

    /**
     * Example: ids [3, 7, 9] with selectedId 7 gives [7, 3, 9]. A null or unmatched id returns the
     * list as is. If the id repeats, only the first match is kept, because filter drops every
     * entry with that id.
     */
    private fun promoteSelected(selectedId: Long?, list: List<Exhibitor>): List<Exhibitor> {
        // Move selected to the top while preserving the ordering of the rest
        val selected = list.find { it.id == selectedId }

        return if (selected != null) {
            listOf(selected) + list.filter { it.id != selectedId }
        } else {
            list
        }
    }
    fun newInstance(
        diDefinitionName: String,
        exhibitors: List<Exhibitor>,
        selectedSharerId: Long?
    ): Fragment {
        val fragment = OnThisLocationFragment()
        fragment.diDefinitionName = diDefinitionName

        // If selectedSharerId is provided, reorder list so it appears at top
        val orderedList = selectedSharerId?.let {
            fragment.selectedSharerId = selectedSharerId
            promoteSelected(selectedSharerId, exhibitors)
        } ?: exhibitors

        fragment.exhibitors = orderedList
        return fragment
    }
    private fun setupRecyclerView() {
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context)

        val recyclerView = recyclerView // capture safely for lambda use
        recyclerView.adapter = SharerAdapter(exhibitors, selectedSharerId) { exhibitor ->
            openExhibitor(recyclerView, exhibitor)
        }
    }

    private fun openExhibitor(recyclerView: RecyclerView, exhibitor: Exhibitor) {
        // The view model is first resolved here, on the first tap. A null context skips the call.
        lifecycleScope.launch {
            recyclerView.context?.let { viewModel.openExhibitorMap(it, exhibitor) }
        }
    }

    companion object
}

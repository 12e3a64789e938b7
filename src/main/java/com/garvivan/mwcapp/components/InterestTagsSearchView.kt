/*
 * Search bar above a list of interest tags. Typing feeds the search text into a view model, and
 * the list is rebuilt from the view model's live data. init inflates and finds the views. setup
 * must be called afterwards to set the hint and query listener, hide the filter and add buttons,
 * and start observing. Each emission clears the layout and adds one item per interest, and each
 * item is given a callback that calls onInterestClick.
 */
package com.garvivan.mwcapp.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.domainentities.entities.Interest
import app.core.CacheService
import app.core.AllInterestsViewModel
import app.core.ListItemViews
import app.core.StringResources

class InterestTagsSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val onInterestClick: () -> Unit = {  }
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var searchView: SearchView
    private lateinit var interestsLayout: InterestsLayout
    private lateinit var scrollView: NestedScrollView

    private lateinit var searchBarContainer:LinearLayout

    init {
        View.inflate(context, R.layout.interests_tags_search_view, this)

        searchView = findViewById(R.id.material_search_bar)
        interestsLayout = findViewById(R.id.interests_layout)
        scrollView = findViewById(R.id.scroll_view)

        searchBarContainer = findViewById(R.id.searchBarContainer)

        interestsLayout.configure(
            false,
            Int.MAX_VALUE,
            false,
            null
        )
    }

    fun setup(
        lifecycleOwner: LifecycleOwner,
        viewModel: AllInterestsViewModel,
        commonState: CacheService,
        initialSearchText: String?
    ) {

        searchView.queryHint = StringResources.getString("tags.list.searchbar.placeholder")

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every change is forwarded, including clearing the field, and returning true
                // marks it as handled.
                viewModel.setSearchText(newText)
                return true
            }

            override fun onQueryTextSubmit(newText: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling, since every
                // change already reaches the view model.
                return false
            }

        })

        searchView.setOnClickListener {
            searchView.onActionViewExpanded()
        }

        // The query listener is registered before this, so setting the initial text fires
        // onQueryTextChange and the view model starts out filtered by it.
        initialSearchText?.let { searchText ->
            searchView.setQuery(searchText, true)
        }

        searchBarContainer.findViewById<ImageButton>(R.id.button_filters).visibility = View.GONE
        scrollView.findViewById<View>(R.id.interests_add_button).visibility = View.GONE
        // Observation is tied to the given lifecycle owner, so calling setup more than once adds
        // another observer that rebuilds the same layout.
        viewModel.interestsLiveData.observe(lifecycleOwner) { interests: List<Interest>? ->
            ListItemViews.removeViewsFrom(interestsLayout, 0)
            // A null list leaves the layout with no items after the removal.
            interests?.forEach { interest ->
                ListItemViews.addRecommendedInterestItem(
                    context,
                    1,
                    interestsLayout,
                    interest,
                    null,
                    "my_profile", {
                        onInterestClick()
                    }, commonState)
            }
        }
    }
}

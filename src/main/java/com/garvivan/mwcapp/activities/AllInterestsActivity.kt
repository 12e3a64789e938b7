/*
 * Shows a searchable list of all interests under a toolbar with a white title and an up button.
 * onCreate gives the InterestTagsSearchView the Koin-provided AllInterestsViewModel, the shared
 * commonState and any search text found in the saved state. It then runs one search with that same
 * text, so the search view and the view model start from the same query. Window insets and the app
 * bar background tied to the event state are applied last, and each resume logs the screen to
 * analytics.
 */
package com.garvivan.mwcapp.activities

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.components.InterestTagsSearchView
import app.core.Analytics
import app.core.AppControllers
import app.core.AllInterestsViewModel
import app.core.ParamsBuilder
import app.core.StringResources
import app.core.ViewBackgrounds
import app.core.WindowInsetsHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllInterestsActivity : BaseActivity() {
    /**
     * Provided by Koin for this activity, so it survives configuration changes while the
     * activity's views are rebuilt.
     */
    val interestsViewModel: AllInterestsViewModel by viewModel()
    private val appControllers: AppControllers by inject()

    private var searchText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_interests)


        //Toolbar setup
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // Set after setSupportActionBar so the title goes to the toolbar that now acts as the
        // action bar.
        title = StringResources.getString("profile.detail.interests.allinterests.title")
        toolbar.setTitleTextColor(Color.WHITE)

        // Search view setup
        val interestTagsSearchView: InterestTagsSearchView =
            findViewById(R.id.interest_tags_search_view)

        // Null on a fresh start, and read under SEARCH_TEXT_KEY only when the activity is
        // recreated with a saved state.
        searchText = savedInstanceState?.getString(SEARCH_TEXT_KEY)

        interestTagsSearchView.setup(
            this,
            interestsViewModel,
            appControllers.commonState,
            searchText
        )

        // Runs the search once with exactly the text handed to the search view, including null.
        interestsViewModel.search(searchText)

        // App bar insets and background
        val appBar = findViewById<View>(R.id.appbar)
        val bottomInset: View? = findViewById(R.id.bottom_inset)
        WindowInsetsHelper.applyTopBottomPadding(appBar, bottomInset)
        ViewBackgrounds.observeBackground(appBar, this, appControllers.commonState.eventState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves the same as the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun hasBackNavigation() = true

    override fun onResume() {
        super.onResume()
        Analytics.logScreenWithParams(
            "interest_add",
            this::class.java,
            ParamsBuilder.empty().putString("screen", "my_profile").values
        )

    }

    companion object {
        private const val SEARCH_TEXT_KEY = "currentSearchText"
    }
}

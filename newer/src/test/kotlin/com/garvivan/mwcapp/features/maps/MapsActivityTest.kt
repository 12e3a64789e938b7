package com.garvivan.mwcapp.features.maps

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.core.FeatureConfig
import app.core.FirstRun
import app.core.MapFragment
import app.core.MapSearchFragment
import app.core.PoiDetailFragment
import app.core.RouteStepsFragment
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ContactsAndFollowersTest.Companion.rowOf
import com.garvivan.mwcapp.activities.FoodActivity
import com.garvivan.mwcapp.activities.RestaurantDetailActivity
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.quadarix.ContentServer
import java.time.Duration

/**
 * A place handed to the venue map: from the app's first run, the landing's map tab loads the venue; then My
 * Event's food lists the synced restaurant 2321, whose detail's location opens MapsActivity (the event's params:
 * mapping, map tab, map type dynamic), a second map in the process; it loads too, selects the place and describes it
 * (its name and the line under it shown in the collapsed sheet);
 * its directions open the routing sheet, where a start typed in and picked from the suggestions gives the route's steps
 * (the restaurant lies in the venue, beyond the route graph's last node).
 */
@RunWith(RobolectricTestRunner::class)
class MapsActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun await(done: () -> Boolean) {
        val giveUp = System.currentTimeMillis() + 30_000L
        while (!done() && System.currentTimeMillis() < giveUp) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun theRestaurantsLocationShowsItOnTheMapAndRoutesToIt() {
        FirstRun.backend()
        ContentServer.start(ContentServer.DEFAULT_PORT)
        val landing = FirstRun.start() as LandingActivity

        // The landing's map tab (the event's map tab flag) loads the venue map.
        val tabs = landing.findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(FeatureConfig.getMapCount())!!.select()
        val tab = landing.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        await { tab.viewModelHolder!!.sharedViewModel.loadingLiveData.value == true }

        // Then My Event's food, the restaurant's row, its location: a second map in the process.
        tabs.getTabAt(FeatureConfig.getMyEventCount())!!.select()
        val food = FirstRun.text("myevent.event.section.food")
        compose.waitUntil(20_000) { compose.onAllNodesWithText(food).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(food).onFirst().performClick()
        val places = Robolectric.buildActivity(FoodActivity::class.java, FirstRun.next(FoodActivity::class.java)).setup().get()
        val list = places.findViewById<RecyclerView>(R.id.recycler_view)
        FirstRun.waitFor { rowOf(list, "Mar Blau") }.performClick()
        val detail = Robolectric.buildActivity(RestaurantDetailActivity::class.java, FirstRun.next(RestaurantDetailActivity::class.java)).setup().get()
        detail.findViewById<View>(R.id.restaurant_location_layout).performClick()
        val activity = Robolectric.buildActivity(MapsActivity::class.java, FirstRun.next(MapsActivity::class.java)).setup().get()
        val map = activity.supportFragmentManager.findFragmentById(R.id.map_fragment_container) as MapFragment
        val sheet = { map.childFragmentManager.findFragmentById(R.id.standardBottomSheet) }

        await { (sheet() as? PoiDetailFragment)?.view?.findViewById<TextView>(R.id.titleText)?.text?.toString() == "Mar Blau" }
        await { map.viewModelHolder!!.sharedViewModel.loadingLiveData.value == true }
        // The collapsed sheet (its peek) shows the place's name and the line under it within the screen.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, map.bottomSheetBehavior!!.state)
        assertTrue(listOf(R.id.titleText, R.id.descriptionText).all {
            val text = sheet()!!.requireView().findViewById<View>(it)
            val shown = Rect()
            text.getGlobalVisibleRect(shown) && shown.height() == text.height
        })
        sheet()!!.requireView().findViewById<View>(R.id.actionButton).performClick()
        await { sheet() is MapSearchFragment && sheet()!!.view != null }

        // The start typed into the routing sheet's first box, and picked from its suggestions.
        val routing = sheet()!!.requireView()
        routing.findViewById<EditText>(R.id.fromTextBox).apply { requestFocus(); setText("1A10") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val suggestions = routing.findViewById<RecyclerView>(R.id.rvSuggestions)
        await { suggestions.childCount > 0 }
        suggestions.getChildAt(0).performClick()
        routing.findViewById<View>(R.id.startTrackingFab).performClick()
        await { sheet() is RouteStepsFragment }
    }
}

package com.garvivan.mwcapp.features.maps

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.Destination
import app.core.FirstRun
import app.core.MapFragment
import app.core.MapSearchFragment
import app.core.PoiDetailFragment
import app.core.RouteStepsFragment
import app.core.ScreenNavigator
import app.core.ServiceLocator
import com.garvivan.mwcapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.quadarix.ContentServer
import java.time.Duration

/**
 * Job 50, a place handed to the venue map: the synced restaurant 2321's location opens MapsActivity,
 * whose map selects the place and describes it; its directions open the routing sheet, where a
 * start typed in and picked from the suggestions gives the route's steps (the restaurant lies in
 * the venue, beyond the route graph's last node).
 */
@RunWith(RobolectricTestRunner::class)
class MapsActivityTest {
    private fun await(done: () -> Boolean) {
        val giveUp = System.currentTimeMillis() + 30_000L
        while (!done() && System.currentTimeMillis() < giveUp) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun showOnMapDescribesThePlaceAndRoutesToIt() {
        // The event's content, synced from the back-end stand-in by the app's first run.
        FirstRun.startAndLeave()
        ContentServer.start(ContentServer.DEFAULT_PORT)
        val application = ApplicationProvider.getApplicationContext<Application>()

        // The restaurant's location tapped in its detail (RestaurantDetailActivity) asks for the map with the place.
        ServiceLocator.inject(ScreenNavigator::class.java).value.navigate(application, Destination.Filters(2321L, null, null, Intent.FLAG_ACTIVITY_CLEAR_TOP))
        val activity = Robolectric.buildActivity(MapsActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        val map = activity.supportFragmentManager.findFragmentById(R.id.map_fragment_container) as MapFragment
        val sheet = { map.childFragmentManager.findFragmentById(R.id.standardBottomSheet) }

        await { (sheet() as? PoiDetailFragment)?.view?.findViewById<TextView>(R.id.titleText)?.text?.toString() == "Mar Blau" }
        sheet()!!.requireView().findViewById<View>(R.id.actionButton).performClick()
        await { sheet() is MapSearchFragment && sheet()!!.view != null }

        // The start typed into the routing sheet's first box, and picked from its suggestions.
        val routing = sheet()!!.requireView()
        routing.findViewById<EditText>(R.id.fromTextBox).apply { requestFocus(); setText("1A10") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val suggestions = routing.findViewById<RecyclerView>(R.id.rvSuggestions)
        await { (suggestions.adapter?.itemCount ?: 0) > 0 }
        val row = suggestions.adapter!!.createViewHolder(suggestions, suggestions.adapter!!.getItemViewType(0))
        @Suppress("UNCHECKED_CAST")
        (suggestions.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(row, 0)
        (row.itemView as TextView).performClick()
        routing.findViewById<View>(R.id.startTrackingFab).performClick()
        await { sheet() is RouteStepsFragment }
    }
}

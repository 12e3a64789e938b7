package app.core

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.MapLinkItem
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.quadarix.core.QuadaRix
import com.quadarix.core.models.MPLatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.quadarix.ContentServer

/**
 * The dynamic venue map: with map.type DYNAMIC the landing's map tab loads the indoor-maps
 * SDK through its resolver (QuadaRixMapResolver) and shows the venue; a category tapped in the search sheet lists
 * the venue's locations of it (a category of one location is selected and described; a row of an
 * exhibitor's primary stand selects it, its description showing its name and hall; a row of a place no exhibitor
 * has selects nothing); a POI handed to the tab
 * is looked up among the venue's locations by its poiid and the camera centres on it; a tapped
 * marker opens its location's description.
 */
@RunWith(RobolectricTestRunner::class)
class MapTabDynamicMapTest {
    private fun await(done: () -> Boolean) {
        val giveUp = System.currentTimeMillis() + 30_000L
        while (!done() && System.currentTimeMillis() < giveUp) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** The landing opened on its map tab (the synced event's map tab flag, its map.type dynamic). */
    private fun openMapTab(): MapFragment {
        ContentServer.start(ContentServer.DEFAULT_PORT)
        val intent = Intent(ApplicationProvider.getApplicationContext(), LandingActivity::class.java)
            .putExtra("tabToOpen", "maps")
        val landing = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().get()
        return landing.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
    }

    /** A list's rows as its adapter binds them. */
    private fun rows(list: RecyclerView): List<TextView> = (0 until list.adapter!!.itemCount).map { i ->
        val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(i))
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, i)
        holder.itemView as TextView
    }

    private fun sheetList(tab: MapFragment, fragment: Class<out Fragment>, id: Int): RecyclerView? =
        tab.childFragmentManager.findFragmentById(R.id.standardBottomSheet)
            ?.takeIf { fragment.isInstance(it) }?.view?.findViewById(id)

    /** The search sheet's row of a category, once the sheet lists it. */
    private fun category(tab: MapFragment, name: String): TextView {
        await { sheetList(tab, SearchFragment::class.java, R.id.searchResults)?.let { l -> rows(l).any { it.text == name } } == true }
        return rows(sheetList(tab, SearchFragment::class.java, R.id.searchResults)!!).first { it.text == name }
    }

    /** The title of the description sheet, when the sheet shows one. */
    private fun detailTitle(tab: MapFragment): String? =
        (tab.childFragmentManager.findFragmentById(R.id.standardBottomSheet) as? PoiDetailFragment)
            ?.view?.findViewById<TextView>(R.id.titleText)?.text?.toString()

    @Test
    fun theMapTabShowsTheVenueListsACategoryAndCentresOnAPoi() {
        // The back end's POI types STAND, ROOM and FOOD, its halls, stand 2301 (Aurora Networks' primary stand), rooms
        // 2311 and 2312 and restaurant 2321, as the app's first run syncs them.
        FirstRun.startAndLeave()
        val tab = openMapTab()
        val models = tab.viewModelHolder!!
        assertTrue(models.koinResolver is QuadaRixMapResolver)

        // The map is loaded once the tab's shared model says so; the camera then shows the venue.
        await { models.sharedViewModel.loadingLiveData.value == true }
        val camera = (tab.mapViewHolder as MapView).mapboxMap
        val venue = QuadaRix.getVenues()!!.defaultVenue!!
        val centre = camera.cameraState.center
        assertTrue(venue.bounds!!.contains(MPLatLng(centre.latitude(), centre.longitude())))
        val stand = QuadaRix.getLocationById("poi-stand-a")!!.point
        assertNotEquals(stand.lng, centre.longitude(), 1e-6)

        // A category tapped in the search sheet (the back end's POI type codes are the venue's
        // category keys). Stands: the list sheet lists the venue's four stands, each under its exhibitor's name.
        category(tab, "Stands").performClick()
        await { sheetList(tab, PoiListFragment::class.java, R.id.listPois)?.adapter?.itemCount == 4 }
        val stands = rows(sheetList(tab, PoiListFragment::class.java, R.id.listPois)!!)
        assertEquals(listOf("Aurora Networks", "Brightline Devices", "Cobalt Robotics", "Quanta Sensors"), stands.map { it.text.toString() }.sorted())
        // The row of an exhibitor's primary stand selects it on the map, which opens its description, showing its
        // name and hall (the back end's hall, where the venue has the stand too).
        stands.first { it.text == "Cobalt Robotics" }.performClick()
        await { detailTitle(tab) == "Cobalt Robotics" }
        val sheet = tab.childFragmentManager.findFragmentById(R.id.standardBottomSheet)!!.requireView()
        assertEquals("Hall 3 Stand 2303", sheet.findViewById<TextView>(R.id.descriptionText).text.toString())
        assertTrue(listOf(R.id.titleText, R.id.descriptionText).all { sheet.findViewById<View>(it).isShown })

        // Back to the search; Rooms lists the venue's two rooms (each a place of the map, the camera fitted to them);
        // a tap on one, a place no exhibitor has, selects nothing.
        sheet.findViewById<View>(R.id.iconThird).performClick()
        category(tab, "Rooms").performClick()
        await { sheetList(tab, PoiListFragment::class.java, R.id.listPois)?.adapter?.itemCount == 2 }
        val rooms = rows(sheetList(tab, PoiListFragment::class.java, R.id.listPois)!!)
        assertEquals(listOf("4YFN Stage", "Auditorium 1"), rooms.map { it.text.toString() }.sorted())
        val roomsSheet = tab.childFragmentManager.findFragmentById(R.id.standardBottomSheet)
        val before = camera.cameraState.center
        val selected = tab.selectedLocation
        rooms.first { it.text == "Auditorium 1" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No exhibitor has it (findByTimestamp answers null): the map keeps its selection and camera, no description
        // opens, and the sheet still lists the two rooms.
        assertSame(selected, tab.selectedLocation)
        assertEquals(before.latitude(), camera.cameraState.center.latitude(), 1e-9)
        assertEquals(before.longitude(), camera.cameraState.center.longitude(), 1e-9)
        assertSame(roomsSheet, tab.childFragmentManager.findFragmentById(R.id.standardBottomSheet))
        assertEquals(listOf("4YFN Stage", "Auditorium 1"),
            rows(sheetList(tab, PoiListFragment::class.java, R.id.listPois)!!).map { it.text.toString() }.sorted())

        // Back to the search; Food has one location (the back end's restaurant 2321): the map
        // centres on it and selects it, which opens its description.
        tab.childFragmentManager.findFragmentById(R.id.standardBottomSheet)!!.requireView()
            .findViewById<View>(R.id.close).performClick()
        category(tab, "Food").performClick()
        val food = QuadaRix.getLocationById("poi-food")!!.point
        await { Math.abs(camera.cameraState.center.latitude() - food.lat) < 1e-6 }
        assertEquals(food.lng, camera.cameraState.center.longitude(), 1e-6)
        await { detailTitle(tab) == "Mar Blau" }

        // A POI (the back end's stand 1A10) handed to the map tab: the camera moves onto its location.
        LocationPermissionHelper.INSTANCE.permissionLiveData.value = MapLinkItem(2301L, false, null)
        await { Math.abs(camera.cameraState.center.latitude() - stand.lat) < 1e-6 }
        assertEquals(stand.lng, camera.cameraState.center.longitude(), 1e-6)
        await { detailTitle(tab) == "Aurora Networks" }

        // A tap on the restaurant's marker opens its description.
        val marker = camera.pixelForCoordinate(Point.fromLngLat(food.lng, food.lat))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (tab.mapViewHolder as MapView).onTouchEvent(MotionEvent.obtain(0L, 0L, action, marker.x.toFloat(), marker.y.toFloat(), 0))
        }
        await { detailTitle(tab) == "Mar Blau" }
    }
}

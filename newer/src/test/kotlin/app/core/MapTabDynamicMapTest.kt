package app.core

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garvivan.mwcapp.beans.MapLinkItem
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.mapbox.maps.MapView
import com.quadarix.core.QuadaRix
import com.quadarix.core.models.MPLatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.quadarix.ContentServer

/**
 * Job 50, the dynamic venue map: with map.type DYNAMIC the landing's map tab loads the indoor-maps
 * SDK through its resolver (RV1) and shows the venue; a POI handed to the tab is looked up among
 * the venue's locations by its poiid and the camera centres on it.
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

    @Test
    fun theMapTabShowsTheVenueAndCentresOnAPoi() {
        ContentServer.start(ContentServer.DEFAULT_PORT)
        // FeatureConfig keeps the first AppConfig of the process (an earlier test's), the landing its own.
        val tabs = FeatureConfig.configHolder.value
        val config = GlobalContext.get().get<AppConfig>()
        config.mapTabbarEnabled = true
        tabs.mapTabbarEnabled = true
        config.mapType = MapType.DYNAMIC
        val intent = Intent(ApplicationProvider.getApplicationContext(), LandingActivity::class.java)
            .putExtra("tabToOpen", "maps")
        val landing = try {
            Robolectric.buildActivity(LandingActivity::class.java, intent).setup().get()
        } finally {
            tabs.mapTabbarEnabled = false
        }
        val tab = landing.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        val models = tab.viewModelHolder!!
        assertTrue(models.koinResolver is RV1)

        // The map is loaded once the tab's shared model says so; the camera then shows the venue.
        await { models.sharedViewModel.loadingLiveData.value == true }
        val camera = (tab.mapViewHolder as MapView).mapboxMap
        val venue = QuadaRix.getVenues()!!.defaultVenue!!
        val centre = camera.cameraState.center
        assertTrue(venue.bounds!!.contains(MPLatLng(centre.latitude(), centre.longitude())))
        val stand = QuadaRix.getLocationById("poi-stand-a")!!.point
        assertNotEquals(stand.lng, centre.longitude(), 1e-6)

        // A POI (the back end's stand 1A10) handed to the map tab: the camera moves onto its location.
        LocationPermissionHelper.INSTANCE.permissionLiveData.value = MapLinkItem(2301L, false, null)
        await { Math.abs(camera.cameraState.center.latitude() - stand.lat) < 1e-6 }
        assertEquals(stand.lng, camera.cameraState.center.longitude(), 1e-6)
    }
}

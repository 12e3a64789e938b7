package com.garvivan.mwcapp.features.transport

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.core.FirstRun
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.Destination
import app.core.MainDatabaseHolder
import app.core.PointOfInterestMapper
import app.core.ScreenNavigator
import app.core.ServiceLocator
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.TransportDetailActivity
import com.garvivan.mwcapp.activities.TransportHelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Transport, as the menu opens it after the app's first run: the screen starts on the first synced transport
 * category and lists its points; back leaves the screen. A point opens its detail (NavigationHelper's intent for
 * Destination.PointOfInterestScreen), whose help item opens the three help pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class TransportActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun syncTransport() {
        FirstRun.startAndLeave()
    }

    @Test
    fun opensOnTheFirstTransportTabAndBackLeaves() {
        ActivityScenario.launch(TransportActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Taxi rank North").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Taxi").assertExists()
            // Robolectric's ActivityScenario keeps RESUMED after finish(); the activity says it is finishing.
            scenario.onActivity { it.onBackPressed(); assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun aPointOpensItsDetailWhoseHelpShowsThreePages() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val poi = PointOfInterestMapper.toPointOfInterest(MainDatabaseHolder.instance.getDatabase().poiDao().findById(2331L), true)
        ServiceLocator.inject(ScreenNavigator::class.java).value.navigate(app, Destination.PointOfInterestScreen(poi))
        val detail = Robolectric.buildActivity(TransportDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Taxi rank North", detail.findViewById<TextView>(R.id.transport_name).text.toString())
        assertEquals("Taxi", detail.findViewById<TextView>(R.id.transport_type).text.toString())
        assertEquals("Gate 1", detail.findViewById<TextView>(R.id.transport_about_description).text.toString())

        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_help, 0))
        val help = Robolectric.buildActivity(TransportHelpActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals(3, help.helpPager.adapter!!.count)
        // The pages' texts are event literals (transport.help.title_N / text_N), which the stand-in does not serve.
        assertNotNull(help.findViewById<TextView>(R.id.help_page_title))
    }
}

package app.core

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import coil3.SingletonImageLoader
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.SessionsListActivity
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

/**
 * The home tab as the landing opens it after the app's first run: its sessions carousel shows the synced
 * sessions of the current event (the stand-in's boosted track's session among them); a topic opens the
 * agenda with the sessions of its theme; a highlight's picture loads from the stand-in; signed in, a carousel session's
 * favourite button turns on and off; left for the last tab, the home tab's fragment is not kept by the landing.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the home tab's lazy list composes the carousel under the upcoming events' card.
@Config(application = MwcApplication::class, qualifiers = "h2000dp")
class HomeTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The carousel shows the synced sessions; the agenda highlight's picture comes from the stand-in (/photos/agenda.png). */
    @Test
    fun theHomeTabShowsTheEventsSessions() {
        FirstRun.backend()
        val picture = "http://127.0.0.1:8480/photos/agenda.png"
        val cache = SingletonImageLoader.get(ApplicationProvider.getApplicationContext()).diskCache!!
        // coil's disk cache is in java.io.tmpdir, here /tmp, which all runs share: a new device has nothing in it.
        cache.remove(picture)
        FirstRun.start()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Startup pitches").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { cache.openSnapshot(picture)?.use { true } == true }
    }

    /** The stand-in's Robotics topic: the agenda's first day shows the startup pitches, not the 5G keynote. */
    @Test
    fun aTopicOpensTheAgendaWithItsSessions() {
        FirstRun.backend()
        FirstRun.start()
        // The tile's label is the topic's name in capitals.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("ROBOTICS").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("ROBOTICS").onFirst().performClick()
        val agenda = Robolectric.buildActivity(SessionsListActivity::class.java, FirstRun.next(SessionsListActivity::class.java))
            .setup().get()
        // Before the event the agenda opens on its pre-event sessions.
        FirstRun.tapDay(agenda, "01")
        val list = agenda.findViewById<RecyclerView>(R.id.recycler_view)
        FirstRun.waitFor { FirstRun.texts(list).contains("Startup pitches").takeIf { it } }
        assertFalse(FirstRun.texts(list).contains("Opening keynote"))
    }

    /** Signed in, a carousel session's favourite button: one tap makes it a favourite (the disc), the next removes it. */
    @Test
    fun aSessionsFavouriteButtonAddsAndRemovesIt() {
        FirstRun.startAndLeave()
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1")
        val add = FirstRun.text("common.description.add_to_favorites")
        val remove = FirstRun.text("common.description.remove_from_favorites")
        ActivityScenario.launch<LandingActivity>(Intent(ApplicationProvider.getApplicationContext(), LandingActivity::class.java)).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(add).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription(add).onFirst().performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(remove).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription(remove).onFirst().performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(remove).fetchSemanticsNodes().isEmpty() }
        }
    }

    /** The home tab left for the last tab goes with its fragment: the landing, still open, keeps no hold on it. */
    @Test
    fun aLeftHomeTabIsNotKeptByTheLanding() {
        FirstRun.backend()
        val landing = FirstRun.start() as LandingActivity
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Startup pitches").fetchSemanticsNodes().isNotEmpty() }
        val home = homeTab(landing)
        val tabs = landing.findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        // The pager's scroll to the tab moves on at each frame (drawing calls computeScroll); at its end the pages out
        // of reach go.
        val pager = landing.findViewById<ViewPager>(R.id.viewpager)
        FirstRun.waitFor { pager.computeScroll(); true.takeIf { landing.supportFragmentManager.fragments.none { it is HomeFragment } } }
        FirstRun.waitFor { System.gc(); true.takeIf { home.get() == null } }
    }

    /** The landing's home tab fragment, held weakly (no local of the test keeps it). */
    private fun homeTab(landing: LandingActivity): WeakReference<Fragment> =
        WeakReference(landing.supportFragmentManager.fragments.first { it is HomeFragment })
}

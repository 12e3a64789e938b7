package app.core

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ContactsAndFollowersTest.Companion.rowOf
import com.garvivan.mwcapp.activities.ExhibitorDetailActivity
import com.garvivan.mwcapp.activities.MoreInterestsActivity
import com.garvivan.mwcapp.activities.SessionsListActivity
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.features.sessiondetail.SessionDetailActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

/**
 * A new user's first session, from the launcher through the app's first sync of the stand-in's event 25 (FirstRun):
 * what the event's params turn on, the agenda's sessions with their track, place and exhibitors, and an exhibitor found
 * by the start of its name with its interests, similar exhibitors and team; a session's More interests.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the detail screens' lazy lists compose all their sections.
@Config(application = MwcApplication::class, qualifiers = "h2000dp")
class FirstSessionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The first sync stores the event's params, and My Event shows its food and transport at once. */
    @Test
    fun theFirstSyncTurnsOnTheEventsFoodAndTransport() {
        val landing = firstRun()
        openTab(landing, FeatureConfig.getMyEventCount())
        for (section in listOf("myevent.event.section.food", "myevent.event.section.transport")) {
            awaitText(FirstRun.text(section))
        }
    }

    /**
     * Before the event My Event's agenda opens on its pre-event sessions; its first day lists the opening
     * keynote with its track, place and hours in the event's time (the device in another zone); its detail shows them
     * and the exhibitor of the session. The days' labels read on the dark row, the chosen one on its green.
     * The event's header picture shows behind the agenda's bar.
     */
    @Test
    fun theAgendaShowsASessionsTrackAndPlaceAndItsDetailItsExhibitor() {
        val device = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val list = openAgenda()
            FirstRun.waitFor { rowOf(list.findViewById(R.id.recycler_view), "Press preview") }
            FirstRun.assertPictureBehind(list.window.decorView, R.id.toolbar_agenda)
            assertTrue(FirstRun.texts(list.findViewById(R.id.day_selector_container)).contains(FirstRun.text("session.tab.pre")))
            val navy = list.getColor(R.color.dark_navy)
            assertEquals(list.getColor(R.color.white), FirstRun.dayTab(list, "01")!!.findViewById<TextView>(R.id.item_event_day_day).currentTextColor)
            FirstRun.tapDay(list, "01")
            assertEquals(navy, FirstRun.dayTab(list, "01")!!.findViewById<TextView>(R.id.item_event_day_day).currentTextColor)
            val keynote = FirstRun.waitFor { rowOf(list.findViewById(R.id.recycler_view), "Opening keynote") }
            val row = FirstRun.texts(keynote)
            // 09:00 UTC, 10:00 in the event's Madrid.
            assertTrue(row.toString(), row.containsAll(listOf("Keynotes", "Auditorium 1", "10:00", "11:00")))

            keynote.performClick()
            Robolectric.buildActivity(SessionDetailActivity::class.java, FirstRun.next(SessionDetailActivity::class.java)).setup()
            awaitText("Auditorium 1")
            awaitText("Aurora Networks")
            awaitText("10:00 - 11:00", true)
        } finally {
            TimeZone.setDefault(device)
        }
    }

    /** The pre-event session's interests, more than four lines of them, end in More, which lists them all. */
    @Test
    // A narrow screen: the session's five interests take more than four lines (the tabs go past its edge).
    @Config(qualifiers = "+w100dp")
    fun aSessionsMoreInterestsListsThemAll() {
        val list = openAgenda()
        FirstRun.waitFor { rowOf(list.findViewById(R.id.recycler_view), "Press preview") }.performClick()
        Robolectric.buildActivity(SessionDetailActivity::class.java, FirstRun.next(SessionDetailActivity::class.java)).setup()
        val interests = FirstRun.text("session.detail.interests")
        awaitText(interests)
        compose.onAllNodesWithText(interests).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        val more = FirstRun.text("session.detail.interests.more")
        awaitText(more)
        compose.onAllNodesWithText(more).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        val screen = Robolectric.buildActivity(MoreInterestsActivity::class.java, FirstRun.next(MoreInterestsActivity::class.java))
            .setup().get()
        assertTrue(FirstRun.texts(screen.findViewById(R.id.interests_layout)).containsAll(listOf("Networks", "Management")))
    }

    /**
     * The exhibitors tab finds Aurora Networks by the start of its name; its detail shows its interest, the
     * exhibitor sharing it and the team the back end holds for it. The event's header picture shows behind the bar.
     */
    @Test
    fun anExhibitorFoundByItsNamesStartShowsItsInterestsSimilarExhibitorAndTeam() {
        val landing = firstRun()
        openTab(landing, FeatureConfig.getExhibitorCount())
        val exhibitors = FirstRun.waitFor {
            landing.supportFragmentManager.fragments.filterIsInstance<ExhibitorsFragment>().firstOrNull { it.view != null }
        }
        // The toolbar shows its layout's title alone, not the window's ("MWC") beside it.
        val toolbar = exhibitors.requireView().findViewById<View>(R.id.toolbar_exhibitors)
        assertEquals(listOf("Exhibitors"), FirstRun.texts(toolbar).filter { it.isNotBlank() })
        FirstRun.assertPictureBehind(exhibitors.requireView(), R.id.toolbar_exhibitors)
        FirstRun.waitFor { FirstRun.texts(exhibitors.recyclerView).contains("Brightline Devices").takeIf { it } }
        exhibitors.searchView.setQuery("auro", false)
        val aurora = FirstRun.waitFor {
            val shown = FirstRun.texts(exhibitors.recyclerView)
            if (!shown.contains("Brightline Devices")) rowOf(exhibitors.recyclerView, "Aurora Networks") else null
        }

        aurora.performClick()
        val detail = Robolectric.buildActivity(ExhibitorDetailActivity::class.java, FirstRun.next(ExhibitorDetailActivity::class.java))
            .setup().get()
        val interests = detail.findViewById<View>(R.id.exhibitor_interests)
        assertEquals(View.VISIBLE, interests.visibility)
        assertTrue(FirstRun.texts(interests).contains("5G"))
        FirstRun.waitFor { FirstRun.texts(detail.findViewById(R.id.exhibitor_similars)).contains("Quanta Sensors").takeIf { it } }
        FirstRun.waitFor { FirstRun.texts(detail.findViewById(R.id.exhibitor_detail_team_recycler)).contains("Gus Moreno").takeIf { it } }
    }

    /** The app's first run on the reset stand-in; the landing it leaves in front. */
    private fun firstRun(): LandingActivity {
        FirstRun.backend()
        return FirstRun.start() as LandingActivity
    }

    /** My Event's agenda after the first run. */
    private fun openAgenda(): SessionsListActivity = FirstRun.fromMyEvent(compose, "myevent.event.section.agenda", SessionsListActivity::class.java)

    private fun openTab(landing: LandingActivity, position: Int) {
        landing.findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()
    }

    private fun awaitText(text: String, substring: Boolean = false) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
}

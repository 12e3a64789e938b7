package app.core

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ExhibitorDetailActivity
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

/**
 * A new user's first session, from the launcher through the app's first sync of the stand-in's event 25 (FirstSession):
 * what the event's params turn on, the agenda's sessions with their track, place and exhibitors, and an exhibitor found
 * by the start of its name with its interests, similar exhibitors and team.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the detail screens' lazy lists compose all their sections.
@Config(application = MwcApplication::class, qualifiers = "h2000dp")
class FirstSessionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Jobs 34, 35 and 38: the first sync stores the event's params, and My Event shows its food and transport at once. */
    @Test
    fun theFirstSyncTurnsOnTheEventsFoodAndTransport() {
        val landing = FirstSession.open("device-first-params")
        openTab(landing, FeatureConfig.getMyEventCount())
        for (section in listOf("myevent.event.section.food", "myevent.event.section.transport")) {
            awaitText(FirstSession.text(section))
        }
    }

    /**
     * Jobs 28 and 29: My Event's agenda lists the opening keynote with its track and place; its detail shows them and
     * the exhibitor of the session.
     */
    @Test
    fun theAgendaShowsASessionsTrackAndPlaceAndItsDetailItsExhibitor() {
        val landing = FirstSession.open("device-first-agenda")
        openTab(landing, FeatureConfig.getMyEventCount())
        val agenda = FirstSession.text("myevent.event.section.agenda")
        awaitText(agenda)
        compose.onAllNodesWithText(agenda).onFirst().performClick()
        val list = Robolectric.buildActivity(SessionsListActivity::class.java, FirstSession.next(landing, SessionsListActivity::class.java))
            .setup().get()
        val keynote = FirstSession.await({ rowOf(list.findViewById(R.id.recycler_view), "Opening keynote") }, "the keynote's row")!!
        val row = FirstSession.texts(keynote)
        assertTrue(row.toString(), row.containsAll(listOf("Keynotes", "Auditorium 1")))

        keynote.performClick()
        Robolectric.buildActivity(SessionDetailActivity::class.java, FirstSession.next(list, SessionDetailActivity::class.java)).setup()
        awaitText("Auditorium 1")
        awaitText("Aurora Networks")
    }

    /**
     * Job 31: the exhibitors tab finds Aurora Networks by the start of its name; its detail shows its interest, the
     * exhibitor sharing it and the team the back end holds for it.
     */
    @Test
    fun anExhibitorFoundByItsNamesStartShowsItsInterestsSimilarExhibitorAndTeam() {
        val landing = FirstSession.open("device-first-exhibitors")
        openTab(landing, FeatureConfig.getExhibitorCount())
        val exhibitors = FirstSession.await({
            landing.supportFragmentManager.fragments.filterIsInstance<ExhibitorsFragment>().firstOrNull { it.view != null }
        }, "the exhibitors tab")!!
        FirstSession.await({ FirstSession.texts(exhibitors.recyclerView).contains("Brightline Devices").takeIf { it } }, "the exhibitors")
        exhibitors.searchView.setQuery("auro", false)
        val aurora = FirstSession.await({
            val shown = FirstSession.texts(exhibitors.recyclerView)
            if (!shown.contains("Brightline Devices")) rowOf(exhibitors.recyclerView, "Aurora Networks") else null
        }, "Aurora Networks alone")!!

        aurora.performClick()
        val detail = Robolectric.buildActivity(ExhibitorDetailActivity::class.java, FirstSession.next(landing, ExhibitorDetailActivity::class.java))
            .setup().get()
        val interests = detail.findViewById<View>(R.id.exhibitor_interests)
        assertEquals(View.VISIBLE, interests.visibility)
        assertTrue(FirstSession.texts(interests).contains("5G"))
        FirstSession.await({ FirstSession.texts(detail.findViewById(R.id.exhibitor_similars)).contains("Quanta Sensors").takeIf { it } },
            "the similar exhibitor")
        FirstSession.await({ FirstSession.texts(detail.findViewById(R.id.exhibitor_detail_team_recycler)).contains("Gus Moreno").takeIf { it } },
            "the team")
    }

    private fun openTab(landing: LandingActivity, position: Int) {
        landing.findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()
    }

    private fun awaitText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The list's row (a direct child) that shows the text. */
    private fun rowOf(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { FirstSession.texts(it).contains(text) }
}

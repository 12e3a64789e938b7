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
 * A new user's first session, from the launcher through the app's first sync of the stand-in's event 25 (FirstRun):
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
        val landing = firstRun()
        openTab(landing, FeatureConfig.getMyEventCount())
        for (section in listOf("myevent.event.section.food", "myevent.event.section.transport")) {
            awaitText(FirstRun.text(section))
        }
    }

    /**
     * Jobs 28 and 29: My Event's agenda lists the opening keynote with its track and place; its detail shows them and
     * the exhibitor of the session.
     */
    @Test
    fun theAgendaShowsASessionsTrackAndPlaceAndItsDetailItsExhibitor() {
        val landing = firstRun()
        openTab(landing, FeatureConfig.getMyEventCount())
        val agenda = FirstRun.text("myevent.event.section.agenda")
        awaitText(agenda)
        compose.onAllNodesWithText(agenda).onFirst().performClick()
        val list = Robolectric.buildActivity(SessionsListActivity::class.java, FirstRun.next(SessionsListActivity::class.java))
            .setup().get()
        val keynote = FirstRun.waitFor { rowOf(list.findViewById(R.id.recycler_view), "Opening keynote") }
        val row = FirstRun.texts(keynote)
        assertTrue(row.toString(), row.containsAll(listOf("Keynotes", "Auditorium 1")))

        keynote.performClick()
        Robolectric.buildActivity(SessionDetailActivity::class.java, FirstRun.next(SessionDetailActivity::class.java)).setup()
        awaitText("Auditorium 1")
        awaitText("Aurora Networks")
    }

    /**
     * Job 31: the exhibitors tab finds Aurora Networks by the start of its name; its detail shows its interest, the
     * exhibitor sharing it and the team the back end holds for it.
     */
    @Test
    fun anExhibitorFoundByItsNamesStartShowsItsInterestsSimilarExhibitorAndTeam() {
        val landing = firstRun()
        openTab(landing, FeatureConfig.getExhibitorCount())
        val exhibitors = FirstRun.waitFor {
            landing.supportFragmentManager.fragments.filterIsInstance<ExhibitorsFragment>().firstOrNull { it.view != null }
        }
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

    private fun openTab(landing: LandingActivity, position: Int) {
        landing.findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()
    }

    private fun awaitText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The list's row (a direct child) that shows the text. */
    private fun rowOf(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { FirstRun.texts(it).contains(text) }
}

package com.garvivan.mwcapp.features.upcomingEvents

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.core.FirstRun
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ExhibitorsListActivity
import com.garvivan.mwcapp.activities.SessionsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The organiser's next event as the home tab's upcoming-events card opens it in a first session (the
 * stand-in's upcomingEvent of event 25, event 26): the screen shows only the sections the event has, and its agenda
 * (titled) and exhibitors open the lists of that event, not the current event's.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the home tab's lazy list composes the upcoming events' card.
@Config(application = MwcApplication::class, qualifiers = "h2000dp")
class UpcomingEventsActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCardShowsTheEventsSectionsWhoseListsAreOfThatEvent() {
        FirstRun.backend()
        val landing = FirstRun.start() as LandingActivity
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Next event").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Next event").onFirst().performClick()
        val upcoming = Robolectric.buildActivity(UpcomingEventsActivity::class.java, FirstRun.next(UpcomingEventsActivity::class.java))
            .setup().get()
        val sessions = FirstRun.text("menu.sessions")
        compose.waitUntil(10_000) { compose.onAllNodesWithText(sessions).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText(FirstRun.text("menu.speakers")).fetchSemanticsNodes().isEmpty())

        compose.onNode(hasText(sessions) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        val agenda = Robolectric.buildActivity(SessionsListActivity::class.java, FirstRun.next(SessionsListActivity::class.java))
            .setup().get()
        assertFalse(shown(agenda).contains("Opening keynote"))
        // Its toolbar's title is the app's bundled one, as the event's literals have not come.
        assertEquals("Sessions", agenda.findViewById<TextView>(R.id.toolbar_title).text.toString())

        compose.onNode(hasText(FirstRun.text("menu.exhibitors")) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        val exhibitors = Robolectric.buildActivity(ExhibitorsListActivity::class.java, FirstRun.next(ExhibitorsListActivity::class.java))
            .setup().get()
        assertFalse(shown(exhibitors).contains("Aurora Networks"))
    }

    /** The list's texts once it has loaded: none when it shows its empty state. */
    private fun shown(screen: Activity): List<String> = FirstRun.waitFor {
        val list = screen.findViewById<View>(R.id.recycler_view)
        when {
            screen.findViewById<View>(R.id.empty_layout_description).isShown -> emptyList()
            list.isShown && FirstRun.texts(list).isNotEmpty() -> FirstRun.texts(list)
            else -> null
        }
    }
}

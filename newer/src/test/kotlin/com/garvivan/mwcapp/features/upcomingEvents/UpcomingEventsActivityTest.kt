package com.garvivan.mwcapp.features.upcomingEvents

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.Destination
import app.core.FirstRun
import app.core.NavigationHelper
import com.garvivan.mwcapp.MwcApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 24, the organiser's other events as the home tab's upcoming-events card opens them after the app's first run: the
 * synced event (the stand-in's upcomingEvent of event 25) shows only the sections it has, and its agenda
 * button opens the agenda of that event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class UpcomingEventsActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCardShowsTheEventsSectionsAndItsAgendaOpensThatEventsSessions() {
        FirstRun.startAndLeave()
        val intent: Intent = NavigationHelper().intentFor(ApplicationProvider.getApplicationContext(), Destination.UpcomingEvents(BonaEventId(26)))
        ActivityScenario.launch<UpcomingEventsActivity>(intent).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Next event").fetchSemanticsNodes().isNotEmpty() }
            assertTrue(compose.onAllNodesWithText("Speakers").fetchSemanticsNodes().isEmpty())

            compose.onNodeWithText("Sessions").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            scenario.onActivity {
                val next = shadowOf(it).nextStartedActivity
                assertEquals("com.garvivan.mwcapp.activities.SessionsListActivity", next.component!!.className)
                assertEquals(BonaEventId(26), next.getParcelableExtra<BonaEventId>("bonaEventId"))
            }
        }
    }
}

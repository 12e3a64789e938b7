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
import app.core.MainDatabaseHolder
import app.core.NavigationHelper
import app.core.TestDatabase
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
 * Job 24, the organiser's other events as the home tab's upcoming-events card opens them: the synced
 * event (the stand-in's upcomingEvent of event 25) shows only the sections it has, and its agenda
 * button opens the agenda of that event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class UpcomingEventsActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCardShowsTheEventsSectionsAndItsAgendaOpensThatEventsSessions() {
        TestDatabase.exec(MainDatabaseHolder.instance.getDatabase(),
            "INSERT INTO upcoming_event (_id, parentEventId, title, imageUrl, registrationUrl, location, date, showAgenda, showExhibitors, showSpeakers) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            26L, 25L, "Next event", "http://127.0.0.1:8480/photos/next-event.png", "http://127.0.0.1:8480/register/26", "Shanghai", "24-26 June 2099", 1L, 1L, 0L)
        val intent: Intent = NavigationHelper().intentFor(ApplicationProvider.getApplicationContext(), Destination.UpcomingEvents(BonaEventId(26)))
        ActivityScenario.launch<UpcomingEventsActivity>(intent).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Next event").fetchSemanticsNodes().isNotEmpty() }
            var sessions = ""
            var speakers = ""
            scenario.onActivity {
                sessions = it.resourceProvider.getString("menu.sessions")
                speakers = it.resourceProvider.getString("menu.speakers")
            }
            assertTrue(compose.onAllNodesWithText(speakers).fetchSemanticsNodes().isEmpty())

            compose.onNodeWithText(sessions).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            scenario.onActivity {
                val next = shadowOf(it).nextStartedActivity
                assertEquals("com.garvivan.mwcapp.activities.SessionsListActivity", next.component!!.className)
                assertEquals(BonaEventId(26), next.getParcelableExtra<BonaEventId>("bonaEventId"))
            }
        }
    }
}

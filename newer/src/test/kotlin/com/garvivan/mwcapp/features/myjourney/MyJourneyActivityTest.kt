/*
 * Drives MyJourneyActivity under Robolectric, using the Backend returned by FirstRun.startAndLeave
 * with the visitor account signed in. Before each test, a favourite-session relation is written
 * straight into the backend's store, so the journey for the chosen day has a session to list. The
 * form is driven by text, with the day label built by the app's own DateFormatter. Results are
 * read from the store's journeyForms map and from Analytics.recorded().
 */
package com.garvivan.mwcapp.features.myjourney

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.core.Analytics
import app.core.DateFormatStyle
import app.core.DateFormatter
import app.core.DateOrder
import app.core.FirstRun
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.Backend
import java.util.Date

/**
 * My Journey against the stand-in, after the app's first run (event 25 and its days): an attendee with no journey yet gets the form; continue
 * with no day chosen sends nothing (the form's rule); with a day chosen the form is sent and the
 * journey of that day shows the attendee's favourite session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class MyJourneyActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: Backend

    @Before
    fun logIn() {
        backend = FirstRun.startAndLeave()
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1")
        // Ana's favourite session of the event's first day on the server.
        val favourite = JsonObject()
        // Event 25 and owner 1001 are the same ids that form the "25/1001" key checked in the
        // first test.
        favourite.addProperty("bonaEventId", 25L)
        favourite.addProperty("ownerId", 1001L)
        favourite.addProperty("relatedId", "2401")
        favourite.addProperty("type", "session")
        favourite.addProperty("favorite", true)
        // The add is made while holding the store's monitor, so it is ordered with any other code
        // that locks the same store.
        synchronized(backend.store()) { backend.store().relations.add(favourite) }
    }

    @After
    fun tearDown() {
        UserProfile.reset()
        backend.reset()
    }

    @Test
    fun theFormSendsTheChosenDayAndTheJourneyShowsItsFavourites() {
        ActivityScenario.launch(MyJourneyActivity::class.java).use {
            waitForText(CONTINUE, 15_000)
            compose.onNodeWithText(CONTINUE, substring = true).performClick()
            // waitForIdle lets anything the click set off settle first, so an empty map means no
            // form was sent, not that it has yet to arrive.
            compose.waitForIdle()
            assertTrue(backend.store().journeyForms.isEmpty())

            // Built with the app's formatter and uppercased, so the label matches whatever the
            // form renders without hard-coding its format.
            val day = DateFormatter().formatDateWithOptions(DateFormatStyle.ABBREVIATED_DATE, DateOrder.EUROPEAN, Date(DAY_1), null, true).uppercase()
            waitForText(day, 10_000)
            compose.onNodeWithText(day, substring = true).performClick()
            compose.onNodeWithText(CONTINUE, substring = true).performClick()
            waitForText("Opening keynote", 30_000)
            // The form is stored under the event id and the owner id joined by a slash, and its
            // "day" field holds the chosen day's id.
            assertEquals(2701L, backend.store().journeyForms["25/1001"]!!.get("day").asLong)
        }
    }

    @Test
    fun tappingAJourneySessionTracksItsIdAsALong() {
        ActivityScenario.launch(MyJourneyActivity::class.java).use {
            val day = DateFormatter().formatDateWithOptions(DateFormatStyle.ABBREVIATED_DATE, DateOrder.EUROPEAN, Date(DAY_1), null, true).uppercase()
            waitForText(day, 15_000)
            compose.onNodeWithText(day, substring = true).performClick()
            compose.onNodeWithText(CONTINUE, substring = true).performClick()
            waitForText("Opening keynote", 30_000)
            compose.onNodeWithText("Opening keynote", substring = true).performClick()
            // The open of the session is tracked with the session's id, kept as a long.
            compose.waitUntil(10_000) { openedSession() != null }
            // Compared with 2401L: an Int or String id in params would not be equal to it.
            assertEquals(2401L, openedSession()!!.params["entity_id"])
        }
    }

    /**
     * lastOrNull takes the most recent matching event among everything recorded.
     */
    private fun openedSession() = Analytics.recorded().lastOrNull {
        it.name == "journey_feature" && it.params["feature"] == "open_detail" && it.params["entity_type"] == "Session"
    }

    private fun waitForText(text: String, millis: Long) =
        compose.waitUntil(millis) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private companion object {
        const val CONTINUE = "Continue"
        const val DAY_1 = 1803859200000L
    }
}

/*
 * Robolectric tests of MeetingListActivity, opened through NavigationHelper with
 * Destination.Counter, against a Backend on port 8480 that tearDown resets along with UserProfile.
 * The first test creates a meeting directly through BonaClient as the organiser. It then walks the
 * Compose list through a long press, the options menu, the confirm dialog and the empty state. The
 * second test checks that a meetingId extra makes the list start the legacy detail activity for
 * result.
 */
package com.garvivan.mwcapp.features.meetings.list

import app.core.FirstRun
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.Destination
import app.core.NavigationHelper
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.logIn
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import core.BonaClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.Backend

/**
 * The meetings list as the networking tab opens it, after the app's first run: Ben's request to Ana is listed with
 * Ana's name, and Ben deletes it from the long-press options, after which the list is empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class MeetingListActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = Backend.start(8480)

    @After
    fun tearDown() {
        UserProfile.reset()
        backend.reset()
    }

    @Test
    fun theOrganiserDeletesAListedMeeting() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        FirstRun.startAndLeave()
        logIn("ben.networker@example.com", "Network#2")
        // The meeting is posted as the legacy REST object from profile 1002 to 1001, so the list
        // shows the other account's name.
        val request = RestMeetingLegacy()
        request.fromProfile = "1002"
        request.toProfile = "1001"
        request.subject = "Roaming deal"
        request.runningTimeFrom = 1803891600000L
        request.runningTimeTo = 1803893400000L
        // Asserted here so that a failed save fails at once rather than as a timeout waiting for
        // the name.
        assertTrue(BonaClient.saveMeeting(request).isSuccess)

        val intent = NavigationHelper().intentFor(app, Destination.Counter(null, null))
        ActivityScenario.launch<MeetingListActivity>(intent).use {
            waitForText("Ana")
            // A long press, not a click, is what brings up the options with "Delete meeting".
            compose.onAllNodesWithText("Ana", substring = true).onFirst().performTouchInput { longClick() }
            waitForText("Delete meeting")
            compose.onAllNodesWithText("Delete meeting", substring = true).onFirst().performClick()
            waitForText("Do you want to delete this meeting?")
            // This is an exact match, unlike waitForText, because a substring match on "Delete"
            // could also hit "Delete meeting" or the dialog's question.
            compose.onAllNodesWithText("Delete").onFirst().performClick()
            waitForText("You have no meetings.")
        }
    }

    @Test
    fun aMeetingIdOpensThatMeeting() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        FirstRun.startAndLeave()
        logIn("ben.networker@example.com", "Network#2")
        // The test never creates meeting 7; the assertions check only that the id is passed
        // through to the next intent.
        val intent = NavigationHelper().intentFor(app, Destination.Counter(null, null)).putExtra("meetingId", 7L)
        ActivityScenario.launch<MeetingListActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val meeting = shadowOf(activity).nextStartedActivityForResult
                assertEquals("com.garvivan.mwcapp.activities.MeetingDetailActivityLegacy", meeting.intent.component!!.className)
                // The default of 0 makes a missing extra fail the comparison.
                assertEquals(7L, meeting.intent.getLongExtra("meetingId", 0L))
            }
        }
    }

    private fun waitForText(text: String) {
        // Unlike the detail test's helper, a timeout here throws ComposeTimeoutException without
        // dumping the tree.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}

/*
 * Runs under Robolectric with the real application and a Backend on port 8480. It launches
 * MeetingDetailActivity directly from an intent and drives its Compose UI by visible text. The
 * result is checked on the server side by fetching the meeting through BonaClient. tearDown resets
 * UserProfile and the backend, so the next test in the same process starts signed out with fresh
 * data.
 */
package com.garvivan.mwcapp.features.meetings.detail

import app.core.FirstRun
import android.content.Intent
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.MeetingDetailNavParams
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.benAsksAnaForAMeeting
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import com.google.gson.Gson
import core.BonaClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.Backend

/**
 * The new meeting detail with two accounts of the stand-in, after the app's first run: Ben asks Ana for a
 * meeting, Ana opens it on the detail (from its navigation parameters, as My Calendar's meeting does) and
 * declines it; the buttons then show it declined and the back end has her answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class MeetingDetailActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The list and journey tests use the same fixed port, and reset() in tearDown clears its data
     * between tests.
     */
    private val backend = Backend.start(8480)
    private val gson = Gson()

    @After
    fun tearDown() {
        UserProfile.reset()
        backend.reset()
    }

    @Test
    fun theGuestDeclinesTheMeeting() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The first run is finished before the meeting is created and the activity is launched.
        FirstRun.startAndLeave()
        val id = benAsksAnaForAMeeting()
        val intent = Intent(app, MeetingDetailActivity::class.java)
            .putExtra("meetingDetailNavParams", MeetingDetailNavParams(id))
        ActivityScenario.launch<MeetingDetailActivity>(intent).use {
            waitForText("Decline")
            // A substring match with onFirst, since more than one node may contain the label.
            compose.onAllNodesWithText("Decline", substring = true).onFirst().performClick()
            // Waiting for "Declined" makes sure the answer was handled before the scenario closes
            // and the server is queried.
            waitForText("Declined")
        }
        // responseData is turned into a JSON tree and parsed again, so it can be read as a
        // RestMeetingLegacy.
        val meeting = gson.fromJson(gson.toJsonTree(BonaClient.fetchMeeting(id).responseData), RestMeetingLegacy::class.java)
        assertEquals(1L, meeting.status)
    }

    private fun waitForText(text: String) {
        try {
            // On timeout the whole semantics tree is put into the failure message, so a missing
            // label shows what was on screen instead.
            compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: ComposeTimeoutException) {
            throw AssertionError("no \"$text\" in:\n" + compose.onAllNodes(isRoot()).printToString(), e)
        }
    }
}

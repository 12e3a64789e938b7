/*
 * Tests the legacy meeting list and meeting detail against a Backend on port 8480, each test first
 * calling syncedEventWithBensRequest so that Ana is signed in and Ben's request is saved. One test
 * scans the list's view tree for a text starting with "Ben"; the other opens the detail by the
 * meeting id, accepts, declines the calendar and reads the meeting back through BonaClient. Both
 * wait by running the main looper in 50 ms steps for up to 15 s, and tearDown clears the profile
 * and the backend between tests.
 */
package com.garvivan.mwcapp.features.meetinglist

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.MeetingDetailActivityLegacy
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.syncedEventWithBensRequest
import com.google.gson.Gson
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import core.BonaClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import standin.backend.Backend

/**
 * The legacy meeting list with two accounts of the stand-in, after the app's first run: Ben asks Ana for a meeting
 * (networking v1), Ana's list shows the request from Ben, and Ana accepts it on its detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class MeetingListActivityLegacyTest {
    /**
     * JUnit builds a new instance for each test method, so this runs before each test; tearDown
     * resets it afterwards.
     */
    private val backend = Backend.start(8480)

    @After
    fun tearDown() {
        UserProfile.reset()
        // Resetting after each test keeps one test's saved meeting out of the next test's list and
        // fetch.
        backend.reset()
    }

    @Test
    fun aRequestFromAnotherAttendeeIsListed() {
        syncedEventWithBensRequest()
        val screen = Robolectric.buildActivity(MeetingListActivityLegacy::class.java).setup().get()
        val end = System.currentTimeMillis() + 15_000
        // Each round runs the work posted to the main looper, such as the list's loaded rows, then
        // sleeps so background loading can move on; it stops at the first "Ben" text or after 15
        // s.
        while (texts(screen.window.decorView).none { it.startsWith("Ben") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The message is the collected text list, so a failure shows what the screen listed
        // instead.
        assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).any { it.startsWith("Ben") })
    }

    /** Ana opens Ben's request from its id, accepts it, declines the calendar, and the back end has it accepted. */
    @Test
    fun theGuestAcceptsTheRequestOnItsDetail() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val id = syncedEventWithBensRequest()
        val intent = Intent(app, MeetingDetailActivityLegacy::class.java).putExtra("meetingId", id)
        val screen = Robolectric.buildActivity(MeetingDetailActivityLegacy::class.java, intent).setup().get()
        // Accept is tapped only once the detail has its meeting.
        waitFor { screen.meeting != null }
        screen.findViewById<View>(R.id.meeting_detail_accept_button).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Declining the calendar is the last step before the screen closes with its result.
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // fetchMeeting's data is untyped, so it is turned into a JSON tree and read back as a
        // RestMeetingLegacy.
        val meeting = gson.fromJson(gson.toJsonTree(BonaClient.fetchMeeting(id).responseData), RestMeetingLegacy::class.java)
        assertEquals(2L, meeting.status)
    }

    /**
     * Property initialisers run when the instance is built, so this is ready before either test
     * body runs.
     */
    private val gson = Gson()

    /**
     * Same loop as the list test, but a timeout fails without a message.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    /**
     * Depth-first: buttons and edit texts are TextViews too, so their text is included; views that
     * are neither give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

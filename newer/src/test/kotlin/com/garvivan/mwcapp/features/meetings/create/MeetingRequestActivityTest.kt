/*
 * Checks MeetingRequestActivity after firstRun has synced the event and signed Ana in. Two tests
 * build the screen with Robolectric, with or without a guest extra, tap the accept menu item, then
 * read the error from the view model's dialog state, reached by reflection. The third launches the
 * request with ActivityScenario, takes the intent it started for the guest picker, launches that
 * for a result, and hands the result back to the request through receiveResult, since the two
 * screens are separate launches.
 */
package com.garvivan.mwcapp.features.meetings.create

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.DialogModel
import app.core.FirstRun
import app.core.SelectedGuestNavItem
import app.core.StreamEvent
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.clickText
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.waitForText
import com.garvivan.mwcapp.features.meetings.create.guests.MeetingGuestsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Legacy meeting request, after the app's first run: the checks made before anything is sent. A request without a
 * guest, or without a time, shows its error and stays on screen; with a guest and both times it
 * goes to the view model, which shows progress. The guest picker the request opens returns the guest
 * picked from the stand-in's attendees to the request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class MeetingRequestActivityTest {
    /**
     * An empty rule starts no activity; it finds the Compose content of whatever screen the test
     * launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun firstRun() {
        // The first run comes before logIn, which signs in for event 25.
        FirstRun.startAndLeave()
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1")
    }

    @Test
    fun aRequestWithoutAGuestShowsTheGuestsError() {
        val screen = open(null)
        // clickMenuItem selects the item directly, without showing a menu.
        shadowOf(screen).clickMenuItem(R.id.action_accept_meeting)
        // Running the posted work lets the view model publish its dialog before it is read.
        idle()
        assertEquals("Please add at least one guest.", shownErrorText(screen))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aRequestWithAGuestButNoTimeShowsTheStartTimeError() {
        // A guest with id 1002 but no start or end time, so the check reaches the time error.
        val screen = open(SelectedGuestNavItem("1002", null, "Ben", "Networker", null, "CTO", "Acme"))
        shadowOf(screen).clickMenuItem(R.id.action_accept_meeting)
        idle()
        assertEquals("Please choose a start time.", shownErrorText(screen))
        assertFalse(screen.isFinishing)
    }

    /** The guests' add button opens the picker (MeetingGuestsActivity); Ben, picked there, comes back to the request. */
    @Test
    fun aGuestPickedInThePickerComesBackToTheRequest() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, MeetingRequestActivity::class.java).putExtra("fromMeetingsList", true)
        ActivityScenario.launch<MeetingRequestActivity>(intent).use { request ->
            compose.clickText("Add guests")
            // The tap only records the intent it started; the picker is launched from it by hand.
            val picker = shadowOf(app).nextStartedActivity
            assertEquals(MeetingGuestsActivity::class.java.name, picker.component?.className)
            val result = ActivityScenario.launchActivityForResult<MeetingGuestsActivity>(picker).use { guests ->
                compose.clickText("Ben")
                compose.clickText("Add", substring = false)
                // The picker's result is read only once it is finishing after Add.
                compose.waitUntil(15_000) { var finishing = false; guests.onActivity { finishing = it.isFinishing }; finishing }
                guests.result
            }
            // Delivers the picker's code and data to the request as the answer to that same
            // intent.
            request.onActivity { shadowOf(it).receiveResult(picker, result.resultCode, result.resultData) }
            compose.waitForText("Ben Hart")
        }
    }

    private fun shownErrorText(screen: MeetingRequestActivity): String {
        // A property declared with by lazy keeps its Lazy in a private field named
        // viewModel$delegate; opening it and taking value gives the same view model the screen
        // uses.
        val viewModel = screen.javaClass.getDeclaredField("viewModel\$delegate").let {
            it.isAccessible = true
            (it.get(screen) as Lazy<*>).value as MeetingCreateViewModel
        }
        val shown = viewModel.dialogState.value
        // Fails here when no dialog was posted, before any cast.
        assertTrue(shown is StreamEvent.Data2)
        val dialog = (shown as StreamEvent.Data2).data as DialogModel.InformativeDialog
        return dialog.text
    }

    private fun open(guest: SelectedGuestNavItem?): MeetingRequestActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, MeetingRequestActivity::class.java).putExtra("fromMeetingsList", true)
        // With a null guest the extra is absent, as on a request opened from the list.
        guest?.let { intent.putExtra("guestNavItem", it) }
        val screen = Robolectric.buildActivity(MeetingRequestActivity::class.java, intent).setup().get()
        idle()
        return screen
    }

    /**
     * Runs only the tasks due now; the looper's clock is not advanced.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

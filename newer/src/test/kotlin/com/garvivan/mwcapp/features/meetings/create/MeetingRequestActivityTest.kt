package com.garvivan.mwcapp.features.meetings.create

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.DialogModel
import app.core.SelectedGuestNavItem
import app.core.StreamEvent
import app.core.StringResources
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 48, legacy meeting request: the checks made before anything is sent. A request without a
 * guest, or without a time, shows its error and stays on screen; with a guest and both times it
 * goes to the view model, which shows progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class MeetingRequestActivityTest {

    /** The error's text is its key marked as missing ("$$key$$"): the test database holds no strings. */
    private val source = StringResources.source

    @Before
    fun showKeys() = StringResources.setSource(StringResources.StringSource.ONLY_IDS)

    @After
    fun restoreStrings() = StringResources.setSource(source)

    @Test
    fun aRequestWithoutAGuestShowsTheGuestsError() {
        logIn()
        val screen = open(null)
        shadowOf(screen).clickMenuItem(R.id.action_accept_meeting)
        idle()
        assertEquals("\$\$networking.meeting.new_meeting.guests.error\$\$", shownErrorText(screen))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aRequestWithAGuestButNoTimeShowsTheStartTimeError() {
        logIn()
        val screen = open(SelectedGuestNavItem("1002", null, "Ben", "Networker", null, "CTO", "Acme"))
        shadowOf(screen).clickMenuItem(R.id.action_accept_meeting)
        idle()
        assertEquals("\$\$networking.meeting.new_meeting.start_time.error\$\$", shownErrorText(screen))
        assertFalse(screen.isFinishing)
    }

    private fun shownErrorText(screen: MeetingRequestActivity): String {
        val viewModel = screen.javaClass.getDeclaredField("viewModel\$delegate").let {
            it.isAccessible = true
            (it.get(screen) as Lazy<*>).value as MeetingCreateViewModel
        }
        val shown = viewModel.dialogState.value
        assertTrue(shown is StreamEvent.Data2)
        val dialog = (shown as StreamEvent.Data2).data as DialogModel.InformativeDialog
        return dialog.text
    }

    private fun open(guest: SelectedGuestNavItem?): MeetingRequestActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, MeetingRequestActivity::class.java).putExtra("fromMeetingsList", true)
        guest?.let { intent.putExtra("guestNavItem", it) }
        val screen = Robolectric.buildActivity(MeetingRequestActivity::class.java, intent).setup().get()
        idle()
        return screen
    }

    private fun logIn() {
        val profile = AttendeeResponse()
        profile.userId = "1001"
        profile.isNetworkingEnabled = true
        profile.registration = RestRegistration(null, null, "REGISTERED", 0L, null, null, null, false, null, false)
        UserProfile.updateFromServer(profile)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

package com.garvivan.mwcapp.features.meetings

import android.app.Application
import android.provider.Settings
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import app.core.BonaEvent2
import app.core.Clock2
import app.core.MainDatabaseHolder
import app.core.Preferences
import app.core.SyncManager
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration
import com.google.gson.Gson
import core.BonaClient
import org.junit.Assert.assertTrue
import standin.backend.Backend

/** The tests' log-in: an account of the stand-in, registered with networking on (event 25), with the authorities given. */
object MeetingTestAccounts {
    @JvmStatic
    @JvmOverloads
    fun logIn(user: String, password: String, id: Long, authorities: RestAuthorities? = null) {
        val request = LoginRequest()
        request.type = "UP"
        request.username = user
        request.password = password
        val login = BonaClient.getMiddlewareApi().login(25L, request).execute().body()!!
        Preferences.putString("auth_token_user", login.responseData.tokenAuth.accessToken)
        Preferences.putString("refresh_token_user", login.responseData.tokenAuth.refreshToken)
        Preferences.putLong("auth_token_expires", System.currentTimeMillis() + 3_600_000L)
        val attendee = AttendeeResponse()
        attendee.id = id
        attendee.userId = id.toString()
        attendee.isNetworkingEnabled = true
        attendee.authorities = authorities
        attendee.registration = RestRegistration(null, null, "REGISTERED", 0L, null, null, null, false, null, false)
        UserProfile.updateFromServer(attendee)
    }

    /** Taps the first node that shows the text (or a text that is only that, when not substring), once one does. */
    fun ComposeTestRule.clickText(text: String, substring: Boolean = true) {
        waitForText(text, substring)
        onAllNodesWithText(text, substring).onFirst().performClick()
    }

    /** Waits for a node that shows the text; fails with the screen's nodes after 15 s. */
    fun ComposeTestRule.waitForText(text: String, substring: Boolean = true) {
        try {
            waitUntil(15_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: ComposeTimeoutException) {
            throw AssertionError("no \"$text\" in:\n" + onAllNodes(isRoot()).printToString(Int.MAX_VALUE), e)
        }
    }

    /** Ben (1002) asks Ana (1001) for a meeting at 09:00 UTC on the event's first day; Ana is logged in after. Its id. */
    fun benAsksAnaForAMeeting(): Long {
        logIn("ben.networker@example.com", "Network#2", 1002L)
        val request = RestMeetingLegacy()
        request.fromProfile = "1002"
        request.toProfile = "1001"
        request.subject = "Roaming deal"
        request.meetingLocation = "Cafe"
        request.runningTimeFrom = 1803891600000L
        request.runningTimeTo = 1803893400000L
        val saved = BonaClient.saveMeeting(request)
        assertTrue(saved.isSuccess)
        logIn("ana.visitor@example.com", "Visitor#1", 1001L)
        return Gson().run { fromJson(toJsonTree(saved.responseData), RestMeetingLegacy::class.java).id }
    }

    /** My Calendar's start: event 25 synced from the stand-in (its two days), and Ben's request to Ana on the first. */
    fun syncedEventWithBensRequest(backend: Backend) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-my-calendar")
        backend.reset()
        Preferences.putLong(Clock2.KEY_CURRENT_EVENT, 25L)
        MainDatabaseHolder.instance.getDatabase().eventDao().insert(listOf(BonaEvent2(25L, true, true, false)))
        assertTrue(SyncManager().runSync(listOf(DownloadableEvent(25L, true, true, false))).success)
        benAsksAnaForAMeeting()
    }
}

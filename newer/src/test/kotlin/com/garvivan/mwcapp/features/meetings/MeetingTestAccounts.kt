package com.garvivan.mwcapp.features.meetings

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import app.core.DailyLoginTracker
import app.core.FirstRun
import app.core.LoginType
import app.core.PostLoginHandler
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import com.google.gson.Gson
import core.BonaClient
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertTrue
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The tests' log-in: an account of the stand-in signs in for event 25 as the login screen's presenter does once the
 * middleware answers: the app's post-login step keeps the session and the profile the stand-in gives (its authorities,
 * its chat token) and connects the chat.
 */
object MeetingTestAccounts {
    @JvmStatic
    fun logIn(user: String, password: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        signedIn(user, password).onLoggedIn(app, LoginType.UP, false)
        // The post-login step's profile check runs 300 ms later; what it opens (the mandatory demographics, for a profile
        // the event's unsynced params find incomplete) is the sign-in's, not the screen's a test goes on with.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(app).clearNextStartedActivities()
        // The sign-in's daily check-in (its IO job) is recorded before the test goes on, so none outlives the test.
        FirstRun.waitFor { UserProfile.getInstance().userId.takeUnless { DailyLoginTracker.shouldTrackLogin(it) } }
    }

    /** Signed in on an earlier run of the app: the session and the profile that the post-login step keeps. */
    @JvmStatic
    fun signedIn(user: String, password: String): PostLoginHandler {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A device has its Android id (the post-login step sends it).
        if (Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-test")
        }
        val request = LoginRequest()
        request.type = "UP"
        request.username = user
        request.password = password
        val auth = BonaClient.getMiddlewareApi().login(25L, request).execute().body()!!.responseData.tokenAuth
        val postLogin = PostLoginHandler(KoinJavaComponent.get(MutableSharedFlow::class.java, named("sendbirdMessagesSharedFlow")))
        postLogin.login(auth.accessToken, auth.refreshToken, "${auth.expiresIn}")
        return postLogin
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
        logIn("ben.networker@example.com", "Network#2")
        val request = RestMeetingLegacy()
        request.fromProfile = "1002"
        request.toProfile = "1001"
        request.subject = "Roaming deal"
        request.meetingLocation = "Cafe"
        request.runningTimeFrom = 1803891600000L
        request.runningTimeTo = 1803893400000L
        val saved = BonaClient.saveMeeting(request)
        assertTrue(saved.isSuccess)
        logIn("ana.visitor@example.com", "Visitor#1")
        return Gson().run { fromJson(toJsonTree(saved.responseData), RestMeetingLegacy::class.java).id }
    }

    /** My Calendar's start: the app's first run (event 25 synced from the stand-in, its two days), and Ben's request to Ana on the first; its id. */
    fun syncedEventWithBensRequest(): Long {
        FirstRun.startAndLeave()
        return benAsksAnaForAMeeting()
    }
}

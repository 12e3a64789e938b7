package com.garvivan.mwcapp.features.mycalendar

import android.app.Application
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.BonaEvent2
import app.core.Clock2
import app.core.Destination
import app.core.MainDatabaseHolder
import app.core.NavigationHelper
import app.core.Preferences
import app.core.SyncManager
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.logIn
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import core.BonaClient
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.Backend

/**
 * My Calendar (job 42) as the My Event tab's card opens it (Destination.Overview): Ben asks Ana for
 * a meeting at 09:00 UTC on the event's first day; Ana's calendar shows it (under his name) on that day's page, its
 * card starting on the 10:00 line (the event's zone, Europe/Madrid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class MyCalendarActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = Backend.start(8480)

    @After
    fun tearDown() {
        UserProfile.reset()
        backend.reset()
    }

    @Test
    fun aMeetingShowsOnItsDayAtItsTime() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-my-calendar")
        backend.reset()
        Preferences.putLong(Clock2.KEY_CURRENT_EVENT, 25L)
        MainDatabaseHolder.instance.getDatabase().eventDao().insert(listOf(BonaEvent2(25L, true, true, false)))
        assertTrue(SyncManager().runSync(listOf(DownloadableEvent(25L, true, true, false))).success)
        logIn("ben.networker@example.com", "Network#2", 1002L)
        val request = RestMeetingLegacy()
        request.fromProfile = "1002"
        request.toProfile = "1001"
        request.subject = "Roaming deal"
        request.runningTimeFrom = 1803891600000L
        request.runningTimeTo = 1803893400000L
        assertTrue(BonaClient.saveMeeting(request).isSuccess)
        logIn("ana.visitor@example.com", "Visitor#1", 1001L)

        val intent = NavigationHelper().intentFor(app, Destination.Overview.INSTANCE)
        ActivityScenario.launch<MyCalendarActivity>(intent).use {
            compose.waitUntil(20_000) { compose.onAllNodesWithText("Ben", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // The card lies on the page shown (the first day's), starting on its page's 10:00 line.
            val card = compose.onAllNodesWithText("Ben", substring = true).fetchSemanticsNodes().single().boundsInRoot
            val width = compose.onRoot().fetchSemanticsNode().boundsInRoot.width
            assertTrue("$card in $width", card.left < width)
            val tenOClock = compose.onAllNodesWithText("10:00").fetchSemanticsNodes().map { it.boundsInRoot }
                .filter { it.right < card.left }.maxBy { it.right }
            assertTrue("$card vs $tenOClock", abs(card.top - tenOClock.center.y) <= 2f)
        }
    }
}

package com.garvivan.mwcapp.features.mycalendar

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.Destination
import app.core.NavigationHelper
import app.core.FirstRun
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.syncedEventWithBensRequest
import com.garvivan.mwcapp.features.meetings.detail.MeetingDetailActivity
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
 * My Calendar as the My Event tab's card opens it (Destination.Overview): Ben asks Ana for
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
        syncedEventWithBensRequest()

        val intent = NavigationHelper().intentFor(ApplicationProvider.getApplicationContext<Application>(), Destination.Overview.INSTANCE)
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

    /** From My Calendar: the meeting tapped opens the meeting detail, which offers Ana her answer. */
    @Test
    fun aMeetingTappedOpensItsDetail() {
        syncedEventWithBensRequest()
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch<MyCalendarActivity>(NavigationHelper().intentFor(app, Destination.Overview.INSTANCE)).use {
            compose.waitUntil(20_000) { compose.onAllNodesWithText("Ben", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText("Ben", substring = true).onFirst().performClick()
            val detail = FirstRun.next(MeetingDetailActivity::class.java)
            ActivityScenario.launch<MeetingDetailActivity>(detail).use {
                compose.waitUntil(20_000) { compose.onAllNodesWithText(FirstRun.text("network.meeting.detail.decline"), substring = true).fetchSemanticsNodes().isNotEmpty() }
            }
        }
    }
}

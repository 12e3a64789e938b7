package com.garvivan.mwcapp.features.meetings.create

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.Clock2
import app.core.Destination
import app.core.NavigationHelper
import app.core.Preferences
import app.core.StringResources
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.clickText
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.logIn
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.waitForText
import com.garvivan.mwcapp.features.meetings.list.MeetingListActivity
import com.google.gson.Gson
import core.BonaClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.Backend

/**
 * Job 47, a new meeting from the meetings list's new-meeting button, with two accounts of the
 * stand-in: Ana picks Ben in the guest picker, a free place, a date and the times, and saves; Ben's
 * list then shows the meeting, at that place, and the screen closes with its result. A group meeting takes a room slot of
 * the stand-in's reservation days. A meeting saved before its date and times are picked is refused with the
 * draft's first missing item, and nothing reaches the back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class MeetingCreationActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = Backend.start(8480)
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The texts are their keys marked as missing ("$$key$$"): the test database holds no strings. */
    private val source = StringResources.source

    @Before
    fun setUp() {
        StringResources.setSource(StringResources.StringSource.ONLY_IDS)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-meeting-creation")
        backend.reset()
        Preferences.putLong(Clock2.KEY_CURRENT_EVENT, 25L)
        logIn("ana.visitor@example.com", "Visitor#1")
    }

    @After
    fun tearDown() {
        StringResources.setSource(source)
        UserProfile.reset()
        backend.reset()
    }

    @Test
    fun aOneToOneMeetingReachesTheGuestsList() {
        val scenario = openCreationFromList()
        click("networking.meeting.new_meeting.add_guests")
        click("Ben")
        click("Add")
        waitForText("Ben Hart")
        click("networking.meeting.new_meeting.add_location")
        click("networking.meeting.new_meeting.custom_location.button")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Hall 2 cafe")
        click("networking.meeting.new_meeting.confirm_custom_button")
        waitForText("Hall 2 cafe")
        compose.onAllNodesWithContentDescription("networking.meeting.new_meeting.date", substring = true).onFirst().performClick()
        click("common.alert.button_OK")
        // The back end takes a meeting that ends after it starts: 10:00 to 11:00 on the clock dials.
        for ((field, hour) in listOf("networking.meeting.new_meeting.start_time" to "10", "networking.meeting.new_meeting.end_time" to "11")) {
            compose.onAllNodesWithContentDescription(field, substring = true).onFirst().performClick()
            waitForText("common.alert.button_OK")
            compose.onAllNodes(hasText(hour) or hasContentDescription(hour, substring = true)).onLast().performClick()
            click("common.alert.button_OK")
        }
        compose.onAllNodesWithContentDescription("common.menu.save", substring = true).onFirst().performClick()
        try {
            compose.waitUntil(15_000) { (BonaClient.fetchMeetings().responseData as List<*>).isNotEmpty() }
        } catch (e: ComposeTimeoutException) {
            throw AssertionError("not sent:\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE), e)
        }
        // The screen closes with its result (RESULT_OK, extraMeetingCreated) for the caller.
        val result = closedWithResult(scenario)
        assertTrue(result.resultCode == Activity.RESULT_OK && result.resultData.getBooleanExtra("extraMeetingCreated", false))
        scenario.close()

        logIn("ben.networker@example.com", "Network#2")
        ActivityScenario.launch<MeetingListActivity>(NavigationHelper().intentFor(app, Destination.Counter(null, null))).use {
            waitForText("Ana Serra")
        }
        val meetings = Gson().toJsonTree(BonaClient.fetchMeetings().responseData).asJsonArray
        assertEquals("Hall 2 cafe", meetings.single().asJsonObject.get("meetingLocation").asString)
    }

    /**
     * A group meeting in a reserved room: the list's "book a meeting space" answer (Destination.Options with the space
     * reservation) opens the form on the stand-in's reservation days; Ana picks day, hour and room, then Ben and Carla.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun aGroupMeetingTakesAReservedRoomSlot() {
        val scenario = ActivityScenario.launchActivityForResult<MeetingCreationActivity>(
            NavigationHelper().intentFor(app, Destination.Options(null, true, true)))
        click("Day 1")
        click("10:00")
        click("Auditorium 1")
        click("networking.meeting.new_meeting.add_guests")
        click("Ben")
        click("Carla")
        click("Add")
        waitForText("Carla Ruiz")
        compose.onAllNodesWithContentDescription("common.menu.save", substring = true).onFirst().performClick()
        closedWithResult(scenario)
        val stored = synchronized(backend.store()) { backend.store().meetings.single().deepCopy() }
        assertEquals(listOf("1001", "1002", "1003"), stored.getAsJsonArray("participants").map { it.asJsonObject.get("userId").asString })
        assertEquals("Auditorium 1", stored.get("meetingLocation").asString)
        assertEquals("2701/10:00/2311", stored.getAsJsonObject("reservation").get("spot").asString)
        scenario.close()
    }

    @Test
    fun aMeetingWithoutADateIsRefused() {
        openCreationFromList().use { scenario ->
            compose.onAllNodesWithContentDescription("common.menu.save", substring = true).onFirst().performClick()
            waitForText("networking.meeting.new_meeting.date.error")
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
        assertEquals(0, (BonaClient.fetchMeetings().responseData as List<*>).size)
    }

    /** The meetings list as the networking tab opens it; its new-meeting button (top bar, right) starts the creation. */
    private fun openCreationFromList(): ActivityScenario<MeetingCreationActivity> {
        val started: Intent
        ActivityScenario.launch<MeetingListActivity>(NavigationHelper().intentFor(app, Destination.Counter(null, null))).use {
            compose.waitForIdle()
            val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            val create = nodes.filter { it.boundsInRoot.top < 300f }.maxBy { it.boundsInRoot.left }
            compose.onAllNodes(hasClickAction())[nodes.indexOf(create)].performClick()
            compose.waitForIdle()
            started = shadowOf(app).nextStartedActivity
        }
        assertEquals(MeetingCreationActivity::class.java.name, started.component?.className)
        val scenario = ActivityScenario.launchActivityForResult<MeetingCreationActivity>(started)
        waitForText("networking.meeting.new_meeting.title")
        return scenario
    }

    /** The screen's result once it has finished (onActivity first runs what the main looper holds: the save's answer). */
    private fun closedWithResult(scenario: ActivityScenario<MeetingCreationActivity>): android.app.Instrumentation.ActivityResult {
        compose.waitUntil(15_000) { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }
        return scenario.result
    }

    private fun click(text: String) = compose.clickText(text)

    private fun waitForText(text: String) = compose.waitForText(text)
}

package com.garvivan.mwcapp.features.meetings.create

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.assertIsNotEnabled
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
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.Destination
import app.core.FirstRun
import app.core.NavigationHelper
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
import org.robolectric.annotation.GraphicsMode
import standin.backend.Backend

/**
 * A new meeting from the meetings list's new-meeting button, with two accounts of the
 * stand-in, after the app's first run: Ana picks Ben in the guest picker, a free place, a date and the times, and saves; Ben's
 * list then shows the meeting with her, at that place, and the screen closes with its result. A group meeting takes a room slot of
 * the stand-in's reservation days. A meeting saved before its date and times are picked is refused with the
 * draft's first missing item, and nothing reaches the back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
// Drawn for real (the chips are read from their pixels), in a JVM of its own (newer/pom.xml: native-graphics).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeetingCreationActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = Backend.start(8480)
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        FirstRun.startAndLeave()
        logIn("ana.visitor@example.com", "Visitor#1")
    }

    @After
    fun tearDown() {
        UserProfile.reset()
        backend.reset()
    }

    @Test
    fun aOneToOneMeetingReachesTheGuestsList() {
        val scenario = openCreationFromList()
        click("Add guests")
        click("Ben")
        compose.clickText("Add", substring = false)
        waitForText("Ben Hart")
        click("Add location")
        click("Other location")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Hall 2 cafe")
        click("Meet at Hall 2 cafe")
        waitForText("Hall 2 cafe")
        compose.onAllNodesWithContentDescription("Date", substring = true).onFirst().performClick()
        click("OK")
        // The back end takes a meeting that ends after it starts: 10:00 to 11:00 on the clock dials.
        for ((field, hour) in listOf("Start time" to "10", "End time" to "11")) {
            compose.onAllNodesWithContentDescription(field, substring = true).onFirst().performClick()
            waitForText("OK")
            compose.onAllNodes(hasText(hour) or hasContentDescription(hour, substring = true)).onLast().performClick()
            click("OK")
        }
        compose.onAllNodesWithContentDescription("Save", substring = true).onFirst().performClick()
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
        click("Add guests")
        click("Ben")
        click("Carla")
        compose.clickText("Add", substring = false)
        waitForText("Carla Ruiz")
        compose.onAllNodesWithContentDescription("Save", substring = true).onFirst().performClick()
        closedWithResult(scenario)
        val stored = synchronized(backend.store()) { backend.store().meetings.single().deepCopy() }
        assertEquals(listOf("1001", "1002", "1003"), stored.getAsJsonArray("participants").map { it.asJsonObject.get("userId").asString })
        assertEquals("Auditorium 1", stored.get("meetingLocation").asString)
        assertEquals("2701/10:00/2311", stored.getAsJsonObject("reservation").get("spot").asString)
        scenario.close()
    }

    /** The chosen day, hour and room chips, as drawn: their label reads on their fill (3:1 or more), which stands apart from an unchosen chip's. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theChosenChipsReadAndStandApart() {
        ActivityScenario.launch<MeetingCreationActivity>(NavigationHelper().intentFor(app, Destination.Options(null, true, true))).use {
            for (chip in listOf("Day 1", "10:00", "Auditorium 1")) {
                click(chip)
                val (label, fill) = drawn(chip)
                assertTrue(chip, ColorUtils.calculateContrast(label, fill) >= 3.0)
                assertTrue(chip, ColorUtils.calculateContrast(fill, drawn("Day 2").second) >= 3.0)
            }
        }
    }

    /** The place picker's "Use this location", disabled while the place is empty, as drawn: its white label reads on its fill, which stands apart from the enabled navy (3:1 or more). */
    @Test
    fun theDisabledPlaceButtonReadsAndStandsApart() {
        openCreationFromList().use {
            click("Add location")
            click("Other location")
            compose.onNode(hasText("Use this location") and hasClickAction()).assertIsNotEnabled()
            val (label, fill) = drawn("Use this location")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Hall 2 cafe")
            val enabled = drawn("Meet at Hall 2 cafe").second
            assertTrue(ColorUtils.calculateContrast(label, fill) >= 4.5)
            assertTrue(ColorUtils.calculateContrast(fill, enabled) >= 3.0)
        }
    }

    @Test
    fun aMeetingWithoutADateIsRefused() {
        openCreationFromList().use { scenario ->
            compose.onAllNodesWithContentDescription("Save", substring = true).onFirst().performClick()
            waitForText("Please choose a date during the event.")
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
        assertEquals(0, (BonaClient.fetchMeetings().responseData as List<*>).size)
    }

    /**
     * The meetings list as the networking tab opens it; its new-meeting button (top bar, right), then no to booking a
     * space (event 25 books meeting spaces, so the list asks), starts the one-to-one creation.
     */
    private fun openCreationFromList(): ActivityScenario<MeetingCreationActivity> {
        val started: Intent
        ActivityScenario.launch<MeetingListActivity>(NavigationHelper().intentFor(app, Destination.Counter(null, null))).use {
            compose.waitForIdle()
            val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            val create = nodes.filter { it.boundsInRoot.top < 300f }.maxBy { it.boundsInRoot.left }
            compose.onAllNodes(hasClickAction())[nodes.indexOf(create)].performClick()
            compose.clickText("No", substring = false)
            compose.waitForIdle()
            started = shadowOf(app).nextStartedActivity
        }
        assertEquals(MeetingCreationActivity::class.java.name, started.component?.className)
        val scenario = ActivityScenario.launchActivityForResult<MeetingCreationActivity>(started)
        waitForText("New meeting")
        return scenario
    }

    /** The screen's result once it has finished (onActivity first runs what the main looper holds: the save's answer). */
    private fun closedWithResult(scenario: ActivityScenario<MeetingCreationActivity>): android.app.Instrumentation.ActivityResult {
        compose.waitUntil(15_000) { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }
        return scenario.result
    }

    private fun click(text: String) = compose.clickText(text)

    /** A chip's label colour (its pixel farthest from the fill) and fill (its commonest pixel), from the window as drawn. */
    private fun drawn(text: String): Pair<Int, Int> {
        compose.waitForIdle()
        val label = compose.onNode(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNode()
        val window = (label.root as ViewRootForTest).view.rootView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val b = label.boundsInWindow
        val pixels = (b.left.toInt() until b.right.toInt()).flatMap { x -> (b.top.toInt() until b.bottom.toInt()).map { bitmap.getPixel(x, it) } }
        val fill = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
        return pixels.maxBy { ColorUtils.calculateContrast(it, fill) } to fill
    }

    private fun waitForText(text: String) = compose.waitForText(text)
}

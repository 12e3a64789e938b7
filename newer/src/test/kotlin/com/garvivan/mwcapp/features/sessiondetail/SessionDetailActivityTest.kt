package com.garvivan.mwcapp.features.sessiondetail

import app.core.FirstRun
import app.core.TestNetwork
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.Destination
import app.core.NavigationHelper
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.activities.VideoActivity
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.Backend
import java.net.URL

/**
 * The session detail as a click on a home session opens it after the app's first run (event 25 from the
 * stand-in): it shows the synced session, whose shared link is the stand-in's page of it; the access panel of a streamed session (the stand-in's closing keynote) with its virtual session open, whose
 * watch button, once the share-data question is answered, opens the live stream's link; a recorded session's
 * (the opening keynote) opens its video in the video player; offline the access panel says so. Its files: the
 * opening keynote lists those open to the signed-in user's pass, and a tap on each downloads it from the stand-in.
 * Drawn (native graphics, so the class runs in the native-graphics execution): the header's favourite.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionDetailActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var backend: Backend? = null

    @After
    fun tearDown() {
        UserProfile.reset()
        backend?.reset()
    }

    @Test
    fun aHomeSessionClickOpensTheSession() {
        backend = FirstRun.startAndLeave()
        ActivityScenario.launch<SessionDetailActivity>(session(2402L)).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Startup pitches").fetchSemanticsNodes().isNotEmpty() }
            // The top bar's share (its right-most button) shares the event's share root (the stand-in) + the
            // session's path: a page the stand-in answers with the session's name.
            val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            val share = nodes.filter { it.boundsInRoot.top < 300f }.maxBy { it.boundsInRoot.left }
            compose.onAllNodes(hasClickAction())[nodes.indexOf(share)].performClick()
            compose.waitForIdle()
            var text: String? = null
            scenario.onActivity { text = shadowOf(it).peekNextStartedActivity()?.getStringExtra(Intent.EXTRA_TEXT) }
            val page = "http://127.0.0.1:8480/agenda/session/2402"
            assertEquals(page, text)
            assertTrue(URL(page).readText().contains("Startup pitches"))
        }
    }

    @Test
    fun aStreamedSessionShowsItsAccessAndOpensItsLiveStream() {
        logIn()
        ActivityScenario.launch<SessionDetailActivity>(closingKeynote()).use { scenario ->
            watchVideoSharingData()
            // The activity starts the link (its own started activities, not the application's).
            compose.waitUntil(15_000) {
                var link: String? = null
                scenario.onActivity { link = shadowOf(it).peekNextStartedActivity()?.dataString }
                link == "https://stream.example/2405/index.m3u8"
            }
        }
    }

    @Test
    fun aRecordedSessionPlaysItsVideoInThePlayer() {
        logIn()
        ActivityScenario.launch<SessionDetailActivity>(session(2401L)).use { scenario ->
            watchVideoSharingData()
            compose.waitUntil(15_000) {
                var started: Intent? = null
                scenario.onActivity { started = shadowOf(it).peekNextStartedActivity() }
                started?.component?.className == VideoActivity::class.java.name &&
                    started?.getStringExtra("url") == "https://stream.example/2401/vod/index.m3u8"
            }
        }
    }

    @Test
    fun aSessionsFilesOpenToThePassAreListedAndDownloaded() {
        logIn()
        val files = listOf("Keynote slides", "Visitor guide")
        ActivityScenario.launch<SessionDetailActivity>(session(2401L)).use {
            // The files sit below the access card, under the fold of the about tab.
            waitForText("Your pass gives access to this session.")
            for (file in files) {
                compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText(file))
                compose.onNodeWithText(file).performClick()
            }
        }
        val downloads = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(DownloadManager::class.java))
        val requests = (0L..downloads.requestCount).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it) }
        assertEquals(files, requests.map { it.title.toString() })
        // The files the download manager fetches.
        requests.forEach { assertEquals("%PDF", String(URL(it.uri.toString()).readBytes().copyOf(4))) }
    }

    @Test
    fun offlineTheAccessPanelSaysThereIsNoConnection() {
        backend = FirstRun.startAndLeave()
        TestNetwork.online(false)
        ActivityScenario.launch<SessionDetailActivity>(closingKeynote()).use {
            waitForText("Check your internet connection and try again.")
        }
    }

    /** The speakers tab of a session where a speaker also has a second role (the stand-in's private-networks session, Irene Vidal its moderator too) lists her under each role, on a screen tall enough for the whole list. */
    @Test
    @Config(qualifiers = "h1200dp")
    fun aSpeakerWithTwoRolesIsListedUnderEach() {
        backend = FirstRun.backend()
        val content = backend!!.store().newerContent.getValue(25L)
        val networks = content.find("session", "2404").deepCopy()
        networks.getAsJsonArray("speakers").add(JsonParser.parseString("""{"ownerId": 2404, "relatedId": 2601, "seqNo": 3, "role": "Moderator"}"""))
        content.put("session", networks)
        FirstRun.start()
        FirstRun.over(session(2404L))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Private networks").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(FirstRun.text("session.detail.speakers")).onFirst().performClick()
        waitForText("Moderator")
        assertEquals(2, compose.onAllNodesWithText("Irene Vidal").fetchSemanticsNodes().size)
    }

    /** The header's favourite, as drawn: not a favourite, its ring reads on the disc behind it; tapped, the favourite's disc, in another colour. */
    @Test
    fun theFavouriteShowsWhetherOrNotTheSessionIsOne() {
        logIn()
        ActivityScenario.launch<SessionDetailActivity>(session(2402L)).use {
            val (ring, behind) = drawnIcon(FirstRun.text("common.description.add_to_favorites"))
            assertTrue(ColorUtils.calculateContrast(ring, behind) >= 3)
            compose.onAllNodes(hasContentDescription(FirstRun.text("common.description.add_to_favorites"))).onFirst().performClick()
            assertNotEquals(ring, drawnIcon(FirstRun.text("common.description.remove_from_favorites")).first)
        }
    }

    /** The first icon with the description, once shown: its colour (its pixel farthest from its corner's) and what is drawn behind it (its corner's), from the window as drawn. */
    private fun drawnIcon(description: String): Pair<Int, Int> {
        compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription(description), true).fetchSemanticsNodes().isNotEmpty() }
        val icon = compose.onAllNodes(hasContentDescription(description), true).onFirst().fetchSemanticsNode()
        val window = (icon.root as ViewRootForTest).view.rootView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val b = icon.boundsInWindow
        val pixels = (b.left.toInt() until b.right.toInt()).flatMap { x -> (b.top.toInt() until b.bottom.toInt()).map { bitmap.getPixel(x, it) } }
        return pixels.maxBy { ColorUtils.calculateContrast(it, pixels[0]) } to pixels[0]
    }

    private fun closingKeynote(): Intent = session(2405L)

    /** A session of the first sync, as a click on it opens it. */
    private fun session(id: Long): Intent {
        return NavigationHelper().intentFor(ApplicationProvider.getApplicationContext(), Destination.Scheduled(id, false, false))
    }

    /** The access panel's "watch video", then yes to sharing data with the chat. */
    private fun watchVideoSharingData() {
        waitForText("Your pass gives access to this session.")
        // The virtual session's button sits below the access card, under the fold of the about tab.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performScrollToNode(hasText("Watch video", substring = true))
        compose.onAllNodesWithText("Watch video", substring = true).onFirst().performClick()
        waitForText("Yes")
        compose.onAllNodesWithText("Yes", substring = true).onFirst().performClick()
    }

    /** The first run, then Ana signs in. */
    private fun logIn() {
        backend = FirstRun.startAndLeave()
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1")
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}

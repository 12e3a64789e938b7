package com.garvivan.mwcapp.features.filter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.AppControllers
import app.core.MainDatabaseHolder
import app.core.ServiceLocator
import app.core.StringResources
import app.core.TestDatabase
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.SessionsListActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 28, the agenda's filters as a user runs them: the agenda's filter button opens the common
 * filter screen, a track chosen there and applied leaves the agenda with that track's sessions,
 * and a track without sessions leaves it empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class AgendaFilterTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val keynote = "Opening keynote"
    private val pitches = "Startup pitches"

    @Test
    fun aTrackChosenInTheFilterLeavesItsSessions() {
        val event = 3L
        val now = System.currentTimeMillis()
        exec("INSERT INTO bona_event (_id, current, downloadable, upcoming) VALUES (?, ?, ?, ?)", event, 1L, 0L, 0L)
        for ((id, name) in listOf(51L to "Keynotes", 52L to "Startups", 53L to "Networks")) {
            exec("INSERT INTO track (_id, nameEN, priority, showPopup, boost, visibility, bonaEventId) VALUES (?, ?, ?, 0, 0, 1, ?)",
                id, name, id, event)
        }
        exec("INSERT INTO session (_id, nameEN, trackId, runningTimeFrom, runningTimeTo, bonaEventId) VALUES (?, ?, ?, ?, ?, ?)",
            21L, keynote, 51L, now + 3_600_000L, now + 7_200_000L, event)
        exec("INSERT INTO session (_id, nameEN, trackId, runningTimeFrom, runningTimeTo, bonaEventId) VALUES (?, ?, ?, ?, ?, ?)",
            22L, pitches, 52L, now + 7_200_000L, now + 9_000_000L, event)

        // The agenda opens on the current event as the app state holds it when the screen is made.
        runBlocking {
            withTimeout(10_000) { ServiceLocator.get(AppControllers::class.java).commonState.eventState.first { it.eventId.id == event } }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), SessionsListActivity::class.java)
        ActivityScenario.launch<SessionsListActivity>(intent).use { agenda ->
            assertEquals(listOf(keynote, pitches), awaitShown(agenda, listOf(keynote, pitches)))

            applyTrack(agenda, "Keynotes")
            assertEquals(listOf(keynote), awaitShown(agenda, listOf(keynote)))

            // The filter screen opens on the applied filter: Keynotes off, Networks on.
            applyTrack(agenda, "Keynotes", "Networks")
            assertEquals(emptyList<String>(), awaitShown(agenda, emptyList()))
        }
    }

    /** Taps the agenda's filter button, opens the track section, taps the tracks and applies. */
    private fun applyTrack(agenda: ActivityScenario<SessionsListActivity>, vararg tracks: String) {
        var activity: Activity? = null
        agenda.onActivity {
            activity = it
            it.findViewById<View>(R.id.button_filters).performClick()
        }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CommonFiltersActivity::class.java.name, started.component?.className)
        ActivityScenario.launchActivityForResult<CommonFiltersActivity>(started).use { filters ->
            val trackSection = StringResources.getString("session.cell.track.placeholder")
            // The section's title row takes a click once its tracks are read.
            val trackRow = hasText(trackSection) and hasClickAction()
            compose.waitUntil(10_000) { compose.onAllNodes(trackRow).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(trackRow).performClick()
            for (track in tracks) {
                compose.waitUntil(10_000) { compose.onAllNodesWithText(track).fetchSemanticsNodes().isNotEmpty() }
                // The option row (a chosen track's chip above it fades out as the section opens).
                compose.onAllNodesWithText(track).onLast().performClick()
            }
            compose.onNodeWithText(StringResources.getString("common.filters.apply")).performClick()
            compose.waitForIdle()
            val result = filters.result
            assertEquals(Activity.RESULT_OK, result.resultCode)
            shadowOf(activity).receiveResult(started, result.resultCode, result.resultData)
        }
    }

    /** Waits for the agenda's rows to show the expected sessions; returns the names shown last. */
    private fun awaitShown(agenda: ActivityScenario<SessionsListActivity>, expected: List<String>): List<String> {
        var shown = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            agenda.onActivity {
                // The empty state hides the list (its rows are not laid out again); loading shows neither.
                val list = it.findViewById<View>(R.id.recycler_view)
                shown = when {
                    list.isShown -> shownSessions(list)
                    it.findViewById<View>(R.id.empty_layout_description).isShown -> emptyList()
                    else -> listOf("(loading)")
                }
            }
            if (shown == expected) return shown
            Thread.sleep(50)
        }
        return shown
    }

    private fun shownSessions(view: View): List<String> = when {
        view is TextView && view.text.toString() in listOf(keynote, pitches) -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownSessions(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun exec(sql: String, vararg args: Any) = TestDatabase.exec(MainDatabaseHolder.instance.getDatabase(), sql, *args)
}

package app.core

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.room.util.performBlocking
import androidx.test.core.app.ActivityScenario
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.features.landing.LandingActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 22, the home tab as the landing opens it: its sessions carousel shows the synced sessions
 * of the current event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class HomeTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val now = System.currentTimeMillis()

    private fun exec(sql: String, vararg args: Any) =
        TestDatabase.exec(MainDatabaseHolder.instance.getDatabase(), sql, *args)

    private fun storeSessions() {
        exec("INSERT INTO bona_event (_id, current, downloadable, upcoming) VALUES (?, ?, ?, ?)", 3L, 1L, 0L, 0L)
        exec("INSERT INTO track (_id, nameEN, showPopup, boost, visibility) VALUES (1, 'AI', 0, 1, 1)")
        exec("INSERT INTO session (_id, nameEN, trackId, runningTimeFrom, runningTimeTo, bonaEventId) VALUES (?, ?, ?, ?, ?, ?)",
            1L, "Boosted talk", 1L, now + 3_600_000L, now + 7_200_000L, 3L)
    }

    @Test
    fun theHomeTabShowsTheEventsSessions() {
        storeSessions()
        ActivityScenario.launch(LandingActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Boosted talk").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}

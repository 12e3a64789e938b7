package app.core

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.garvivan.mwcapp.MwcApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 22, the home tab as the landing opens it after the app's first run: its sessions carousel shows the synced
 * sessions of the current event (the stand-in's boosted track's session among them).
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the home tab's lazy list composes the carousel under the upcoming events' card.
@Config(application = MwcApplication::class, qualifiers = "h2000dp")
class HomeTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHomeTabShowsTheEventsSessions() {
        FirstRun.backend()
        FirstRun.start()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Startup pitches").fetchSemanticsNodes().isNotEmpty() }
    }
}

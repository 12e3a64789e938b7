package app.core

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The screens' texts (the event's literals): started from the launcher with the back-end stand-in up, the app's
 * first sync brings event 25's literals, and once the user takes the new content the landing opens again with
 * them: the home tab's header (a Compose text through the Koin ComposeResourceProvider, LocalizedStrings) shows the
 * text the stand-in's editor changed before the sync (served in its delta file), the tab its file's text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class EventTextsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHomeTabShowsTheStandInsTextsAfterTheFirstSync() {
        val content = FirstRun.backend().store().newerContent.getValue(25L)
        val header = content.all("appLiteral").first { it.get("literalKey").asString == "card.header.title" }.deepCopy()
        header.addProperty("literalValue", "Welcome to Barcelona")
        content.put("appLiteral", header)

        val landing = FirstRun.start()
        compose.waitForText("Welcome to Barcelona")
        val tabs = ArrayList<View>()
        landing.window.decorView.findViewsWithText(tabs, "Home", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(tabs.any { it.id == R.id.custom_tab_text })
    }
}

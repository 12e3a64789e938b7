package app.core

import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.MyFavouritesActivity
import com.garvivan.mwcapp.activities.NotesActivity
import com.garvivan.mwcapp.activities.SessionsListActivity
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.filter.CommonFiltersActivity
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The My Event tab as a link opens it (landing tab "discover") after the app's first run, signed in: exporting
 * the notes opens the share chooser with the note's text; from the launcher, the exhibitor notes count follows the notes
 * written, opens the exhibitors with notes, and the export names the exhibitors; the My Favourites card opens
 * My favourites, which lists the starred exhibitor (exhibitors of the stand-in's event 25) under the event's header
 * picture; a note written on a session moves the sessions' notes count, which opens the agenda with
 * only the sessions with a note; the agenda's "Only sessions I can access" keeps the sessions the signed-in account's
 * registration opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class MyEventTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun logIn() {
        FirstRun.startAndLeave()
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1")
    }

    @Test
    fun exportSharesTheNotes() {
        ExhibitorFavorites.setNote(2101L, "Ask for a demo")
        openTab {
            val export = hasText("Export notes", substring = true) and isEnabled()
            compose.waitUntil(15_000) { compose.onAllNodes(export).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Export notes", substring = true).performScrollTo().performClick()
            val chooser = nextStarted { it.action == Intent.ACTION_CHOOSER }
            @Suppress("DEPRECATION")
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Ask for a demo"))
        }
    }

    @Test
    fun theFavouritesCardOpensMyFavouritesWithTheStarredExhibitor() {
        ExhibitorFavorites.addFavorite(2101L)
        openTab {
            val card = "My favourites"
            compose.waitUntil(15_000) { compose.onAllNodes(hasText(card, substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(card, substring = true).performScrollTo().performClick()
            val started = nextStarted { it.component?.className?.endsWith("MyFavouritesActivity") == true }
            val screen = Robolectric.buildActivity(MyFavouritesActivity::class.java, started).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val list = screen.findViewById<ViewGroup>(com.garvivan.mwcapp.R.id.my_event_exhibitors_list)
            // Its app bar shows the event's header picture (the look's headerBackgroundLink) behind its white title.
            FirstRun.waitFor { screen.findViewById<View>(com.garvivan.mwcapp.R.id.appbar).background as? BitmapDrawable }
            assertTrue(FirstRun.texts(list).toString(), FirstRun.texts(list).contains("Aurora Networks"))
        }
    }

    /**
     * From the launcher, signed in: an exhibitor note moves the tab's count, which opens the exhibitors with notes;
     * the notes exported name the exhibitors.
     */
    @Test
    fun theNotesCountsFollowTheNotesAndOpenTheirLists() {
        ExhibitorFavorites.setNote(2101L, "Ask for a demo")
        val counts = "notes"
        openTab {
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("1 $counts", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            ExhibitorFavorites.setNote(2102L, "Bring the brochure")
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("2 $counts", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasText("2 $counts", substring = true)).onFirst().performScrollTo().performClick()
            val list = nextStarted { it.component?.className?.endsWith("ExhibitorsListActivity") == true }
            assertTrue(list.getBooleanExtra("filterByNotes", false))
        }
        val notes = runBlocking { NotesInteractor().getNotes(flowOf(UserProfile.getInstance().id)).first() }
        assertEquals(setOf("Aurora Networks", "Brightline Devices"), notes.exhibitorNotes.map { it.title }.toSet())
    }

    @Test
    fun theSessionNotesCountOpensTheSessionsWithNotes() {
        val intent = Intent(app, NotesActivity::class.java).putExtra("entity", "session").putExtra("entityId", "2402")
            .putExtra("entityName", "Startup pitches").putExtra("bonaEventId", 25L)
        val notes = Robolectric.buildActivity(NotesActivity::class.java, intent).setup().get()
        notes.findViewById<EditText>(R.id.notes_text).setText("Meet the founders")
        shadowOf(notes).clickMenuItem(R.id.action_save)
        openTab {
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("1 notes", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasText("1 notes", substring = true)).onFirst().performScrollTo().performClick()
            val agenda = Robolectric.buildActivity(SessionsListActivity::class.java,
                nextStarted { it.component?.className?.endsWith("SessionsListActivity") == true }).setup().get()
            // Before the event the agenda opens on its pre-event sessions.
            FirstRun.tapDay(agenda, "01")
            val list = agenda.findViewById<RecyclerView>(R.id.recycler_view)
            FirstRun.waitFor { FirstRun.texts(list).contains("Startup pitches").takeIf { it } }
            assertFalse(FirstRun.texts(list).contains("Opening keynote"))
        }
    }

    /** From My Event's agenda, "Only sessions I can access" keeps the sessions Ana's registration opens. */
    @Test
    fun onlyTheSessionsICanAccessListsThoseTheRegistrationOpens() {
        openTab {
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("Agenda")).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasText("Agenda")).onFirst().performClick()
            val agenda = Robolectric.buildActivity(SessionsListActivity::class.java,
                nextStarted { it.component?.className?.endsWith("SessionsListActivity") == true }).setup().get()
            agenda.findViewById<View>(R.id.button_filters).performClick()
            val filters = shadowOf(agenda).nextStartedActivityForResult.intent
            val result = ActivityScenario.launchActivityForResult<CommonFiltersActivity>(filters).use {
                val permitted = "Only sessions I can access"
                compose.waitUntil(15_000) { compose.onAllNodes(hasText(permitted)).fetchSemanticsNodes().isNotEmpty() }
                compose.onAllNodes(hasText(permitted)).onFirst().performClick()
                val apply = hasText("Apply") and isEnabled()
                compose.waitUntil(15_000) { compose.onAllNodes(apply).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(apply).performClick()
                compose.waitForIdle()
                it.result
            }
            shadowOf(agenda).receiveResult(filters, result.resultCode, result.resultData)
            // The agenda opened on the pre-event day: the first day's sessions show only once the filter lets them.
            FirstRun.tapDay(agenda, "01")
            val list = agenda.findViewById<RecyclerView>(R.id.recycler_view)
            FirstRun.waitFor<Boolean> { FirstRun.texts(list).containsAll(listOf("Opening keynote", "Startup pitches")).takeIf { it } }
        }
    }

    private fun openTab(check: () -> Unit) {
        val intent = Intent(app, LandingActivity::class.java).putExtra("tabToOpen", "discover")
        ActivityScenario.launch<LandingActivity>(intent).use { check() }
    }

    /** The first screen started that matches, waiting while the export runs in the background. */
    private fun nextStarted(match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (found == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { if (found == null && match(it)) found = it }
            if (found == null) Thread.sleep(50)
        }
        return found ?: throw AssertionError("no screen started")
    }
}

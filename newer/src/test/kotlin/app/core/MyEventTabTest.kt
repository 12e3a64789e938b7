package app.core

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.activities.MyFavouritesActivity
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration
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
 * The My Event tab as a link opens it (landing tab "discover") after the app's first run, signed in: job 38, exporting the notes
 * opens the share chooser with the note's text; job 40, the My Favourites card opens My favourites,
 * which lists the starred exhibitor (exhibitors of the stand-in's event 25).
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
        val attendee = AttendeeResponse()
        attendee.id = 1001L
        attendee.userId = "ana"
        attendee.registration = RestRegistration(null, null, "REGISTERED", 0L, null, null, null, false, null, false)
        UserProfile.updateFromServer(attendee)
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
            assertTrue(texts(list).toString(), texts(list).contains("Aurora Networks"))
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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

package app.core

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend
import java.time.Duration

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

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theHomeTabShowsTheStandInsTextsAfterTheFirstSync() {
        // As on a device: the application runs in the process named after its package (WorkManager runs work there only).
        app.applicationInfo.processName = app.packageName
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-texts")
        val backend = Backend.start(8480)
        backend.reset()
        TestNetwork.online(true)
        val content = backend.store().newerContent.getValue(25L)
        val header = content.all("appLiteral").first { it.get("literalKey").asString == "card.header.title" }.deepCopy()
        header.addProperty("literalValue", "Welcome to Barcelona")
        content.put("appLiteral", header)

        // The launcher, the splash and the landing, whose first sync ends in the new-content question.
        var next = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (next.component?.className != LandingActivity::class.java.name) {
            next = start(next)
        }
        open(next)
        // The user takes each question (the privacy policy, then the new content); taking the content reopens the landing.
        val landing = open(waitFor {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }
                .forEach { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == LandingActivity::class.java.name }
        })
        compose.waitForText("Welcome to Barcelona")
        val tabs = ArrayList<View>()
        landing.window.decorView.findViewsWithText(tabs, "Home", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(tabs.any { it.id == R.id.custom_tab_text })
    }

    /** Builds the screen the intent names and lets it run. */
    private fun open(intent: Intent): Activity {
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        idle()
        return screen
    }

    /** Opens the screen; the one it starts next. */
    private fun start(intent: Intent): Intent {
        open(intent)
        return waitFor { shadowOf(app).nextStartedActivity }
    }

    /** Runs the main looper and waits in real time too (the sync's workers), until the value shows; 20 s at most. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            idle()
        }
        throw AssertionError("nothing came within 20 s")
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }
}

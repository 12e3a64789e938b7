package app.core

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend
import java.time.Duration

/**
 * The app's first run, where the screens' tests begin: the device online with the back-end stand-in up, the launcher,
 * the splash and the landing, whose first sync brings event 25 (its content and literals) and ends in the
 * privacy-policy and new-content questions (their texts bundled, as no literal has come yet); the user takes each by
 * its button's words, and the landing opens again with the event.
 */
object FirstRun {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The screens the first run opened, the last one on top. */
    private val screens = ArrayList<ActivityController<out Activity>>()

    /** The device (its process started as on a device, TestProcess; its ANDROID_ID) online, the stand-in reset. */
    @JvmStatic
    fun backend(): Backend {
        TestProcess.start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-first-run")
        TestNetwork.online(true)
        return Backend.start(8480).also { it.reset() }
    }

    /** From the launcher to the landing the first sync reopens (the stand-in as backend() or the test left it); that landing, on top. */
    @JvmStatic
    fun start(): Activity {
        screens.clear()
        var next = startNext(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (next.component?.className != LandingActivity::class.java.name) {
            next = startNext(next)
        }
        open(next)
        val landing = open(waitFor {
            // The privacy-policy question's Accept, then the new-content question's OK, found by their words.
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }
                .forEach { press(it, "Accept", "OK") }
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == LandingActivity::class.java.name }
        })
        // Only the landing stays in front, as the ones under it do on a device.
        screens.dropLast(1).filterNot { it.get().isDestroyed }.forEach { it.pause().stop() }
        while (shadowOf(app).nextStartedActivity != null) continue
        return landing
    }

    /** The first run on the reset stand-in, then the user leaves the app (the home button), so that the screen a test opens next is the one in front; the stand-in. */
    @JvmStatic
    fun startAndLeave(): Backend {
        val backend = backend()
        start()
        screens.last().pause().stop()
        return backend
    }

    /** The app's first run, My Event's section of that key tapped: the screen it opens. */
    @JvmStatic
    fun <A : AppCompatActivity> fromMyEvent(compose: ComposeTestRule, section: String, screen: Class<A>): A {
        backend()
        val landing = start()
        landing.findViewById<TabLayout>(com.garvivan.mwcapp.R.id.tabs).getTabAt(FeatureConfig.getMyEventCount())!!.select()
        val text = StringResources.getString(section)
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text).onFirst().performClick()
        return Robolectric.buildActivity(screen, next(screen)).setup().get()
    }

    /** Builds the screen the intent names and lets it run; one that finishes as it starts is not resumed but goes, as on a device. */
    @JvmStatic
    fun open(intent: Intent): Activity {
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .create().start().postCreate(null)
        if (screen.get().isFinishing) screen.stop().destroy() else screen.resume().visible().topActivityResumed(true)
        screens.add(screen)
        idle()
        return screen.get()
    }

    /** Opens the screen the intent names over the one in front, which then stops, as on a device. */
    @JvmStatic
    fun over(intent: Intent): Activity {
        val under = screens.last().pause()
        return open(intent).also { under.stop() }
    }

    /** The back key on the screen in front, which finishes: it goes and the one under it comes back, as on a device. */
    @JvmStatic
    fun back() {
        val top = screens.removeAt(screens.lastIndex)
        top.get().onBackPressed()
        check(top.get().isFinishing)
        top.pause()
        screens.last().restart().resume()
        top.stop().destroy()
        idle()
    }

    /** The next screen of that class started (the ones started before it pass by), once it is. */
    @JvmStatic
    fun next(screen: Class<out Activity>): Intent =
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name } }

    /** The text the app's screens show for a key (its literal, or the key when the event has none). */
    @JvmStatic
    fun text(key: String): String = ServiceLocator.get(ComposeResourceProvider::class.java).getString(key)

    /** The texts a view shows, itself and its descendants, in layout order. */
    @JvmStatic
    fun texts(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the agenda's day tab that shows the text (a day of the month: "01"), once the agenda has its days. */
    @JvmStatic
    fun tapDay(agenda: Activity, text: String) {
        waitFor { dayTab(agenda, text) }.performClick()
    }

    /** The agenda's day tab that shows the text, if it has it yet. */
    fun dayTab(agenda: Activity, text: String): View? {
        val days = agenda.findViewById<ViewGroup>(com.garvivan.mwcapp.R.id.day_selector_container)
        return (0 until days.childCount).map { days.getChildAt(it) }.firstOrNull { text in texts(it) }
    }

    /**
     * The screen's header picture, once loaded: shown from the top of one view to the bottom of another (by default the
     * same one), over its width, and drawn before the first.
     */
    @JvmStatic
    @JvmOverloads
    fun assertPictureBehind(root: View, topId: Int, bottomId: Int = topId) {
        val picture = root.findViewById<ImageView>(com.garvivan.mwcapp.R.id.header_background_image)
        waitFor { picture.drawable as? BitmapDrawable }
        val top = root.findViewById<View>(topId)
        assertTrue(picture.isShown)
        assertEquals(listOf(top.left, top.top, top.right, root.findViewById<View>(bottomId).bottom),
            listOf(picture.left, picture.top, picture.right, picture.bottom))
        assertTrue((picture.parent as ViewGroup).indexOfChild(picture) < (picture.parent as ViewGroup).indexOfChild(top))
    }

    /** Presses the dialog's shown button that says one of the words, as a user reads them. */
    @JvmStatic
    fun press(dialog: Dialog, vararg words: String) {
        val found = ArrayList<View>()
        words.forEach { dialog.window!!.decorView.findViewsWithText(found, it, View.FIND_VIEWS_WITH_TEXT) }
        found.first { it is Button && it.isShown && it.text.toString() in words }.performClick()
    }

    /** Opens the screen; the one it starts next. */
    private fun startNext(intent: Intent): Intent {
        open(intent)
        return waitFor { shadowOf(app).nextStartedActivity }
    }

    /** Runs the main looper and waits in real time too (the sync's workers), until the value shows; 20 s at most. */
    @JvmStatic
    fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            idle()
        }
        throw AssertionError("nothing came within 20 s")
    }

    /** Runs the main looper a little, in real time too. */
    @JvmStatic
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }
}

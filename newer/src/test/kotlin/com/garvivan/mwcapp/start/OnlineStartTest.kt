package com.garvivan.mwcapp.start

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import android.provider.Settings
import app.core.TestNetwork
import app.core.TestProcess
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.DefaultWebViewActivity
import com.garvivan.mwcapp.activities.SplashActivity
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.features.splash.Android12Splash
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend
import java.time.Duration

/**
 * The app started from the launcher on a device online, with the back-end stand-in up: the splash hands over to the
 * landing, whose first sync brings event 25. Its home tab (job 4) shows the upcoming event the sync brought (event 26,
 * job 24), and the Mobile World Live card opens its page in the app's web view, DefaultWebViewActivity (job 25). The version check the app's
 * coming to the foreground asks for runs on the landing (job 2): a version below the minimum must be updated.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend.start(8480)

    @Before
    fun setUp() {
        backend.reset()
        TestNetwork.online(true)
        TestProcess.start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-start")
    }

    @After
    fun tearDown() {
        backend.reset()
    }

    @Test
    // A tall screen: the home tab's lazy list composes the upcoming events' card.
    @Config(qualifiers = "h2000dp")
    fun theHomeTabShowsTheUpcomingEventAndMobileWorldLiveOpensTheWebView() {
        val first = startFromTheLauncher()
        // The first sync's "new content" question (shown after the landing's own dialogs): OK takes the event in and
        // opens the landing again.
        val shown = ShadowDialog.getShownDialogs().size
        waitFor { ShadowDialog.getShownDialogs().size > shown }
        (ShadowDialog.getShownDialogs()[shown] as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        first.pause().stop().destroy()
        val again = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == LandingActivity::class.java.name }
        val landing = Robolectric.buildActivity(LandingActivity::class.java, again).setup().get()
        waitForText("Next event")
        waitForText("Shanghai")

        val card = "card.whats_happening.mobile_world_live"
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(card, substring = true))
        compose.onAllNodesWithText(card, substring = true).onFirst().performClick()
        compose.waitForIdle()
        val web = generateSequence { shadowOf(landing).nextStartedActivity }
            .first { it.component?.className == DefaultWebViewActivity::class.java.name }
        // The event's mwltv.url (the card's page) opens in the web screen.
        val page = Robolectric.buildActivity(DefaultWebViewActivity::class.java, web).setup().get()
        assertEquals(web.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertFalse(page.isFinishing)
    }

    @Test
    fun onlineAVersionBelowTheMinimumMustBeUpdated() {
        val android = backend.store().newerConfig.getAsJsonArray("deviceVersions").get(0).asJsonObject
        android.addProperty("maxAppVersion", "99.0.0")
        android.addProperty("minAppVersion", "98.0.0")
        val landing = startFromTheLauncher().get()
        waitFor { landing.supportFragmentManager.findFragmentByTag("CheckVersionDialogFragment") != null }
        val dialog = (landing.supportFragmentManager.findFragmentByTag("CheckVersionDialogFragment") as DialogFragment).dialog
                as androidx.appcompat.app.AlertDialog
        assertFalse(dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE).isShown)
    }

    /**
     * The launcher's activity, the splash it opens and the landing the splash opens online; each screen that finishes
     * ends as on a device (paused, stopped, destroyed).
     */
    private fun startFromTheLauncher(): ActivityController<LandingActivity> {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(Android12Splash::class.java.name, launcher.component!!.className)
        val first = Robolectric.buildActivity(Android12Splash::class.java, launcher).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        first.pause().stop().destroy()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(splash.get().isFinishing)
        splash.pause().stop().destroy()
        val landing: Intent = shadowOf(app).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, landing.component!!.className)
        return Robolectric.buildActivity(LandingActivity::class.java, landing).setup()
    }

    private fun waitForText(text: String) {
        try {
            compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: ComposeTimeoutException) {
            throw AssertionError("no \"$text\" in:\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE), e)
        }
    }

    /**
     * Lets the sync's workers and calls answer and the main looper run what they post; sleeps as long as it idles (a
     * worker is stopped after 90 minutes of the looper's clock).
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }
}

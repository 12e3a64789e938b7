package com.garvivan.mwcapp.start

import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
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
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import app.core.FeatureConfig
import app.core.FirstRun
import com.garvivan.mwcapp.activities.LoginActivity
import com.google.android.material.tabs.TabLayout
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.DefaultWebViewActivity
import com.garvivan.mwcapp.activities.SplashActivity
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.features.transport.TransportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app started from the launcher on a device online, with the back-end stand-in up: the splash hands over to the
 * landing, whose first sync brings event 25. Its home tab shows the upcoming event the sync brought (event 26),
 * and the Mobile World Live card opens its page in the app's web view, DefaultWebViewActivity. The version check the app's
 * coming to the foreground asks for runs on the landing: a version below the minimum must be updated. The
 * privacy-policy question's link to the policy opens the event's policy page. With the stand-in down, the first run's
 * landing, privacy-policy question, home and My Event tabs and the login screen show the texts the app bundles.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        Backend.start(8480).reset()
    }

    @Test
    // A tall screen: the home tab's lazy list composes the upcoming events' card.
    @Config(qualifiers = "h2000dp")
    fun theHomeTabShowsTheUpcomingEventAndMobileWorldLiveOpensTheWebView() {
        FirstRun.backend()
        val landing = FirstRun.start()
        waitForText("Next event")
        waitForText("Shanghai")

        val card = FirstRun.text("card.whats_happening.mobile_world_live")
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(card, substring = true))
        compose.onAllNodesWithText(card, substring = true).onFirst().performClick()
        compose.waitForIdle()
        val web = generateSequence { shadowOf(landing).nextStartedActivity }
            .first { it.component?.className == DefaultWebViewActivity::class.java.name }
        // The event's mwltv.url the sync brought (the stand-in's /mwlive) opens in the web screen.
        assertEquals("http://127.0.0.1:8480/mwlive", web.getStringExtra("url"))
        val page = Robolectric.buildActivity(DefaultWebViewActivity::class.java, web).setup().get()
        assertEquals(web.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertFalse(page.isFinishing)
    }

    /** On a narrow device: on My Event the DAB shows, and a tap at the Map tab's place opens the map page, not the transport. */
    @Test
    @Config(qualifiers = "w320dp")
    fun aTapOnTheMapTabUnderTheDabOpensTheMap() {
        FirstRun.backend()
        val landing = FirstRun.start()
        val tabs = landing.findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(FeatureConfig.getMyEventCount())!!.select()
        FirstRun.idle()
        val dab = landing.findViewById<View>(R.id.dab_floating)
        assertTrue(dab.isShown && dab.width > 0 && dab.height > 0)
        val place = IntArray(2).also { tabs.getTabAt(FeatureConfig.getMapCount())!!.view.getLocationInWindow(it) }
        val x = place[0] + tabs.getTabAt(FeatureConfig.getMapCount())!!.view.width / 2f
        val y = place[1] + tabs.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            landing.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, y, 0))
        }
        FirstRun.idle()
        assertEquals(FeatureConfig.getMapCount(), landing.findViewById<ViewPager>(R.id.viewpager).currentItem)
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == TransportActivity::class.java.name })
    }

    @Test
    fun onlineAVersionBelowTheMinimumMustBeUpdated() {
        val backend = FirstRun.backend()
        val android = backend.store().newerConfig.getAsJsonArray("deviceVersions").get(0).asJsonObject
        android.addProperty("maxAppVersion", "99.0.0")
        android.addProperty("minAppVersion", "98.0.0")
        // The launcher's screen, the splash it opens and the landing the splash opens online.
        FirstRun.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        FirstRun.open(FirstRun.next(SplashActivity::class.java))
        val landing = FirstRun.open(FirstRun.next(LandingActivity::class.java)) as LandingActivity
        val dialog = FirstRun.waitFor { landing.supportFragmentManager.findFragmentByTag("CheckVersionDialogFragment") as DialogFragment? }
            .dialog as androidx.appcompat.app.AlertDialog
        assertFalse(dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE).isShown)
    }

    /** With the stand-in down: no literal comes, and the landing's tabs and privacy-policy question show the app's own words. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun withTheBackEndDownTheFirstRunShowsTheBundledWords() {
        FirstRun.backend().setReachable(false)
        FirstRun.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        FirstRun.open(FirstRun.next(SplashActivity::class.java))
        val landing = FirstRun.open(FirstRun.next(LandingActivity::class.java))
        assertTrue(FirstRun.texts(landing.findViewById(R.id.tabs)).containsAll(listOf("Home", "My Event", "Networking", "Exhibitors")))
        val question = FirstRun.waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing } }
        assertTrue(FirstRun.texts(question.window!!.decorView).containsAll(listOf("Privacy policy", "Read the policy")))
        FirstRun.press(question, "Accept")
        FirstRun.idle()
        assertFalse(question.isShowing)
        // The home tab's section titles, session tabs and buttons, My Event's entries, and the help text of the login
        // screen a card opens signed out.
        waitForText("Event topics")
        for (text in listOf("PREMIUM", "See all", "Mobile World Live")) waitForText(text)
        landing.findViewById<TabLayout>(R.id.tabs).getTabAt(FeatureConfig.getMyEventCount())!!.select()
        waitForText("Your sessions and meetings")
        compose.onAllNodesWithText("My calendar").onFirst().performClick()
        val login = FirstRun.open(FirstRun.next(LoginActivity::class.java))
        assertEquals("Need help logging in? Follow this link.", login.findViewById<TextView>(R.id.login_message_help).text.toString())
    }

    /** Online: once the new content is taken, the privacy-policy question's link opens the event's policy, a page the stand-in answers. */
    @Test
    fun thePrivacyPolicyOpensTheEventsPolicyPage() {
        FirstRun.backend()
        FirstRun.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        FirstRun.open(FirstRun.next(SplashActivity::class.java))
        FirstRun.open(FirstRun.next(LandingActivity::class.java))
        val asked = { words: String ->
            ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
                .firstOrNull { it.isShowing && FirstRun.texts(it.window!!.decorView).contains(words) }
        }
        FirstRun.press(FirstRun.waitFor { asked("New content for the event has been downloaded. Show it now?") }, "OK")
        val landing = FirstRun.open(FirstRun.next(LandingActivity::class.java))
        // The device has a browser.
        val browser = ComponentName("browser", "browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https") })
        val see = FirstRun.text("landing.privacy_policy.see")
        FirstRun.press(FirstRun.waitFor { asked(see) }, see)
        FirstRun.idle()
        val page = generateSequence { shadowOf(landing).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }.dataString
        assertEquals("http://127.0.0.1:8480/privacy", page)
        assertEquals(200, (URL(page).openConnection() as HttpURLConnection).responseCode)
    }

    private fun waitForText(text: String) {
        try {
            compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: ComposeTimeoutException) {
            throw AssertionError("no \"$text\" in:\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE), e)
        }
    }
}

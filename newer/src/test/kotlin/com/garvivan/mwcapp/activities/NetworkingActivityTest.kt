/*
 * Reaches the networking screen the way a user does. After the first run and a sign-in, the
 * landing activity opens on its networking tab, and a click on its networking row is recorded as a
 * started intent. That intent is then built into a NetworkingActivity whose views are checked.
 * Each step idles the main looper so the work it posts has run before the next step starts.
 */
package com.garvivan.mwcapp.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.FirstRun
import app.core.SessionHolder
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With networking switched off (Fred's, on the stand-in; a mistake the screens check), after the app's first run: on the networking tab the
 * networking row opens the networking screen, which says networking is off and hides the search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class NetworkingActivityTest {

    /**
     * Clears the profile and session authorities the sign-in set; they live in singletons that
     * outlast each test's application.
     */
    @After
    fun tearDown() {
        UserProfile.reset()
        SessionHolder.INSTANCE.sessionManager.authorities = null
    }

    @Test
    fun withNetworkingOffTheScreenSaysSoAndHidesTheSearch() {
        FirstRun.startAndLeave()
        MeetingTestAccounts.logIn("fred.private@example.com", "Private#6")
        val app = ApplicationProvider.getApplicationContext<Application>()

        val tab = Intent(app, LandingActivity::class.java).putExtra("tabToOpen", "networking")
        ActivityScenario.launch<LandingActivity>(tab).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            // Clicking only records the start; Robolectric never opens the next activity by
            // itself.
            scenario.onActivity { it.findViewById<View>(R.id.networking_enabled_layout).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity hands out and removes one recorded intent per call and returns
            // null when none remain. The sequence therefore skips other starts, and first() throws
            // if NetworkingActivity was never started.
            val started = generateSequence { shadowOf(app).nextStartedActivity }
                .first { it.component?.className == NetworkingActivity::class.java.name }

            val screen = Robolectric.buildActivity(NetworkingActivity::class.java, started).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val offline = screen.findViewById<TextView>(R.id.networking_offline_text)
            assertEquals(View.VISIBLE, offline.visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.search).visibility)
        }
    }
}

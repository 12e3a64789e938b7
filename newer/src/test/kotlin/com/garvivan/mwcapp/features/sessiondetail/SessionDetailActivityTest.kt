package com.garvivan.mwcapp.features.sessiondetail

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.Destination
import app.core.MainDatabaseHolder
import app.core.NavigationHelper
import app.core.TestDatabase
import com.garvivan.mwcapp.MwcApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 29, the session detail as a click on a home session opens it: it shows the synced session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class SessionDetailActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aHomeSessionClickOpensTheSession() {
        val now = System.currentTimeMillis()
        TestDatabase.exec(MainDatabaseHolder.instance.getDatabase(),
            "INSERT INTO session (_id, nameEN, runningTimeFrom, runningTimeTo, bonaEventId) VALUES (?, ?, ?, ?, ?)",
            12L, "Keynote on networks", now + 3_600_000L, now + 7_200_000L, 3L)
        val intent: Intent = NavigationHelper().intentFor(ApplicationProvider.getApplicationContext(), Destination.Scheduled(12L, false, false))
        ActivityScenario.launch<SessionDetailActivity>(intent).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Keynote on networks").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}

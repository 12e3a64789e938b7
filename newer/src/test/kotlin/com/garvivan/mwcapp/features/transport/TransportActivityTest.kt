package com.garvivan.mwcapp.features.transport

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.room.util.performBlocking
import androidx.test.core.app.ActivityScenario
import app.core.MainDatabaseHolder
import com.garvivan.mwcapp.MwcApplication
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 35, transport, as the menu opens it: the screen starts on the first synced transport
 * category and lists its points; back leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class TransportActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun syncTransport() {
        exec("INSERT INTO poi_type (_id, code, description, ftsIndexable, bonaEventId) VALUES (5, 'TRANSPORT', 'Transport', 0, 3)")
        exec("INSERT INTO poi_category (_id, idType, code, description) VALUES (50, 5, 'PRIVATE', 'Taxi')")
        exec("INSERT INTO point_of_interest (_id, idCategory, description, nameEN, bonaEventId) VALUES (501, 50, 'Gate 1', 'Taxi rank North', 3)")
    }

    private fun exec(sql: String) {
        performBlocking(MainDatabaseHolder.instance.getDatabase(), false, true) { connection ->
            connection.prepare(sql).use { it.step() }
        }
    }

    @Test
    fun opensOnTheFirstTransportTabAndBackLeaves() {
        ActivityScenario.launch(TransportActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Taxi rank North").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Taxi").assertExists()
            // Robolectric's ActivityScenario keeps RESUMED after finish(); the activity says it is finishing.
            scenario.onActivity { it.onBackPressed(); assertTrue(it.isFinishing) }
        }
    }
}

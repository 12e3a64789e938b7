/*
 * Seeds the main Room database with two POI types, each with one category and one point. It then
 * composes TransportScreen over a TransportViewModel built from AppControllers. The resource
 * provider returns each key unchanged, so labels are matched by their key names. Map requests are
 * collected on a Default-dispatcher scope that is cancelled after each test. The test checks that
 * only the TRANSPORT type's category and point are shown, and that "go to map" emits that point's
 * id.
 */
package app.core

import android.app.Application
import android.text.Spanned
import android.text.SpannedString
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The transport screen as TransportActivity shows it: the tabs are the synced TRANSPORT
 * categories, the selected tab lists its category's points, and "go to map" asks for the map on
 * that point.
 */
@RunWith(RobolectricTestRunner::class)
class TransportScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Returning the key itself makes each rendered label equal to its key, which is why the button
     * is found by "myjourney.card.go_to_map".
     */
    private val keys = object : ComposeResourceProvider {
        override fun getString(id: String, vararg args: Any?): String = id
        override fun getSpanned(id: String): Spanned = SpannedString(id)
    }
    /**
     * Under a SupervisorJob, one failing child does not cancel the others; stop cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before
    fun syncTransport() {
        // The holder must be initialized before DatabaseInit runs and before exec can reach the
        // database.
        MainDatabaseHolder.instance.initialize(ApplicationProvider.getApplicationContext<Application>())
        DatabaseInit.initialize()
        // All rows use bonaEventId 3; the FOOD type 6, its BAR category 60 and point 601 form the
        // control data that must not appear.
        exec("INSERT INTO poi_type (_id, code, description, ftsIndexable, bonaEventId) VALUES (5, 'TRANSPORT', 'Transport', 0, 3)")
        exec("INSERT INTO poi_type (_id, code, description, ftsIndexable, bonaEventId) VALUES (6, 'FOOD', 'Food', 0, 3)")
        // idType ties category 50 to the TRANSPORT type 5; points link to their category through
        // idCategory.
        exec("INSERT INTO poi_category (_id, idType, code, description) VALUES (50, 5, 'PRIVATE', 'Taxi')")
        exec("INSERT INTO poi_category (_id, idType, code, description) VALUES (60, 6, 'BAR', 'Bars')")
        exec("INSERT INTO point_of_interest (_id, idCategory, description, nameEN, bonaEventId) VALUES (501, 50, 'Gate 1', 'Taxi rank North', 3)")
        exec("INSERT INTO point_of_interest (_id, idCategory, description, nameEN, bonaEventId) VALUES (601, 60, 'Hall 2', 'Espresso bar', 3)")
    }

    @After
    fun stop() = scope.cancel()

    private fun exec(sql: String) {
        // Runs the SQL on a Room connection and blocks until step has executed the statement.
        performBlocking(MainDatabaseHolder.instance.getDatabase(), false, true) { connection ->
            connection.prepare(sql).use { it.step() }
        }
    }

    @Test
    fun tabListsItsCategoryAndGoToMapAsksForThePoint() {
        val controllers = AppControllers.Factory.create(AppControllers.factory, scope, null, 2, null)
        // The MutableSharedFlow passed here is never emitted to in this test.
        val viewModel = TransportViewModel(TransportRepository(controllers.commonState), MutableSharedFlow(), controllers)
        val mapRequests = mutableListOf<Long?>()
        // Started before the screen is composed; each map request adds its point id to
        // mapRequests.
        scope.launch { viewModel.lookAndFeelRefreshFlow.collect { mapRequests.add(it.id) } }
        compose.setContent {
            CompositionLocalProvider(LocalResourceProvider provides keys) {
                AppTheme { TransportScreen(viewModel) }
            }
        }

        // The points load asynchronously, so this waits up to 10 s for the point's nameEN to
        // render.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Taxi rank North").fetchSemanticsNodes().isNotEmpty() }
        // "Taxi" is the category's description, shown as the tab; "Gate 1" is the point's
        // description.
        compose.onNodeWithText("Taxi").assertExists()
        compose.onNodeWithText("Gate 1").assertExists()
        assertEquals(0, compose.onAllNodesWithText("Espresso bar").fetchSemanticsNodes().size)

        compose.onNodeWithText("myjourney.card.go_to_map").performClick()
        compose.waitUntil(10_000) { mapRequests.isNotEmpty() }
        // Exactly one request, carrying point 501's id.
        assertEquals(listOf<Long?>(501L), mapRequests)
    }
}

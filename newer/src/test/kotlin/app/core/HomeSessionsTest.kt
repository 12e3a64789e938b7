/*
 * Initializes the app's main database, inserts two tracks, four sessions (three of event 3, one of
 * event 9) and one favourite row with raw SQL, then reads the repository's premium, upcoming and
 * now flows for event 3. Each flow's first non-empty list is reduced to name/track/favourite
 * strings and compared in order.
 */
package app.core

import android.app.Application
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home tab's sessions carousel as its repository feeds it: premium = the boosted
 * tracks' sessions not yet over, upcoming = not yet started, now = running, each of the current
 * event only, in time order, with the track's name and the user's star.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSessionsTest {
    /**
     * Read once per test instance; every session time is an offset from it, so session 3 (an hour
     * ago to an hour ahead) is the running one.
     */
    private val now = System.currentTimeMillis()
    private val hour = 3_600_000L

    @Before
    fun openDatabase() {
        MainDatabaseHolder.instance.initialize(ApplicationProvider.getApplicationContext<Application>())
        DatabaseInit.initialize()
        // Only track 1 has boost 1, so only its sessions can be premium.
        exec("INSERT INTO track (_id, nameEN, showPopup, boost, visibility) VALUES (1, 'AI', 0, 1, 1), (2, '5G', 0, 0, 1)")
        session(1, "Boosted talk", 1, now + hour, now + 2 * hour, 3)
        session(2, "Panel", 2, now + 2 * hour, now + 3 * hour, 3)
        session(3, "Running workshop", 2, now - hour, now + hour, 3)
        // Same track and times as session 1 but event 9, so its absence from every list shows the
        // event filter.
        session(4, "Other event", 1, now + hour, now + 2 * hour, 9)
        // Marks session 2 (Panel) as a favourite, which appears as its "/true".
        exec("INSERT INTO relation_attributes_session (ownerId, relatedId, type, favorite, modifiedDate) VALUES (7, 2, 'session', 1, 0)")
    }

    private fun session(id: Long, name: String, trackId: Long, from: Long, to: Long, eventId: Long) =
        exec("INSERT INTO session (_id, nameEN, trackId, runningTimeFrom, runningTimeTo, bonaEventId) VALUES ($id, '$name', $trackId, $from, $to, $eventId)")

    private fun exec(sql: String) {
        performBlocking(MainDatabaseHolder.instance.getDatabase(), false, true) { connection ->
            connection.prepare(sql).use { it.step() }
        }
    }

    /**
     * Waits at most 5 s for a non-empty list; a flow that stays empty fails with a timeout.
     */
    private fun shown(flow: Flow<List<StreamItem>>): List<String> = runBlocking {
        withTimeout(5_000) { flow.first { it.isNotEmpty() } }
            .map { "${it.session.name}/${it.trackName}/${it.session.isFavorite}" }
    }

    @Test
    fun eachTabShowsItsSessionsOfTheCurrentEvent() {
        val repository = UpcomingEventsRepository(DaoProvider())
        val event = BonaEventId(3)
        assertEquals(listOf("Boosted talk/AI/false"), shown(repository.premium(event)))
        assertEquals(listOf("Boosted talk/AI/false", "Panel/5G/true"), shown(repository.upcoming(event)))
        assertEquals(listOf("Running workshop/5G/false"), shown(repository.occurringNow(event)))
    }
}

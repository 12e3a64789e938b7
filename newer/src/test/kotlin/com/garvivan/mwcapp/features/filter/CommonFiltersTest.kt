package com.garvivan.mwcapp.features.filter

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.AppControllers
import app.core.AttendeesFilter
import app.core.AuthoritiesState
import app.core.FilterEvent
import app.core.FirstRun
import app.core.FoodFragment
import app.core.MainDatabaseHolder
import app.core.ProfileRegistrationState
import app.core.ServiceLocator
import app.core.SessionHolder
import app.core.StringResources
import app.core.TestDatabase
import app.core.UserProfileState
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ExhibitorsListActivity
import com.garvivan.mwcapp.activities.FoodActivity
import com.garvivan.mwcapp.activities.ProfileListActivity
import com.garvivan.mwcapp.activities.SessionsListActivity
import com.garvivan.mwcapp.activities.SpeakersListActivity
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.logIn
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The common filter screen as the lists open it. Job 28, the agenda: a track chosen there and
 * applied leaves the agenda with that track's sessions, and a track without sessions leaves it
 * empty. The exhibitors list (job 31): a hall chosen leaves the exhibitors of that hall. The speakers
 * list: a track (an interest its speakers carry) chosen leaves the speakers with it. The food screen (job 34,
 * FoodActivity as the navigator opens it): a price range chosen through its filter button comes back as its filter. The
 * attendee search (job 44), signed in on the stand-in: a country chosen leaves the stand-in's attendees from there; its
 * notes section shows only while the user's profile is visible (networking on).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class CommonFiltersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val keynote = "Opening keynote"
    private val pitches = "Startup pitches"

    @Test
    fun aTrackChosenInTheFilterLeavesItsSessions() {
        val now = System.currentTimeMillis()
        storeCurrentEvent()
        for ((id, name) in listOf(51L to "Keynotes", 52L to "Startups", 53L to "Networks")) {
            exec("INSERT INTO track (_id, nameEN, priority, showPopup, boost, visibility, bonaEventId) VALUES (?, ?, ?, 0, 0, 1, ?)",
                id, name, id, event)
        }
        exec("INSERT INTO session (_id, nameEN, trackId, runningTimeFrom, runningTimeTo, bonaEventId) VALUES (?, ?, ?, ?, ?, ?)",
            21L, keynote, 51L, now + 3_600_000L, now + 7_200_000L, event)
        exec("INSERT INTO session (_id, nameEN, trackId, runningTimeFrom, runningTimeTo, bonaEventId) VALUES (?, ?, ?, ?, ?, ?)",
            22L, pitches, 52L, now + 7_200_000L, now + 9_000_000L, event)

        val intent = Intent(ApplicationProvider.getApplicationContext(), SessionsListActivity::class.java)
        ActivityScenario.launch<SessionsListActivity>(intent).use { agenda ->
            val sessions = listOf(keynote, pitches)
            assertEquals(sessions, awaitShown(agenda, sessions, sessions))

            val track = StringResources.getString("session.cell.track.placeholder")
            applyOptions(agenda, track, "Keynotes")
            assertEquals(listOf(keynote), awaitShown(agenda, sessions, listOf(keynote)))

            // The filter screen opens on the applied filter: Keynotes off, Networks on.
            applyOptions(agenda, track, "Keynotes", "Networks")
            assertEquals(emptyList<String>(), awaitShown(agenda, sessions, emptyList()))
        }
    }

    @Test
    fun aHallChosenInTheFilterLeavesItsExhibitors() {
        storeCurrentEvent()
        for ((hall, poi, exhibitor) in listOf(Triple(81L, 91L, 1L), Triple(82L, 92L, 2L))) {
            exec("INSERT INTO building (_id, name, bonaEventId) VALUES (?, ?, ?)", hall, "Hall $hall", event)
            exec("INSERT INTO point_of_interest (_id, idCategory, description, buildingId, nameEN, bonaEventId) VALUES (?, 0, '', ?, ?, ?)",
                poi, hall, "Booth $poi", event)
            exec("INSERT INTO exhibitor (_id, name, bonaEventId, modifiedDate) VALUES (?, ?, ?, 0)", exhibitor, exhibitors[exhibitor.toInt() - 1], event)
            exec("INSERT INTO exhibitor_location (seqNo, ownerId, relatedId, boothType) VALUES (1, ?, ?, 'Primary')", exhibitor, poi)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ExhibitorsListActivity::class.java)
        ActivityScenario.launch<ExhibitorsListActivity>(intent).use { list ->
            assertEquals(exhibitors, awaitShown(list, exhibitors, exhibitors))

            applyOptions(list, StringResources.getString("common.filters.hall"), "Hall 81")
            assertEquals(listOf("Acme"), awaitShown(list, exhibitors, listOf("Acme")))
        }
    }

    @Test
    fun aTrackChosenInTheFilterLeavesItsSpeakers() {
        storeCurrentEvent()
        val speakers = listOf("Ada Lovelace", "Alan Turing")
        for ((id, interest) in listOf(1L to 11L, 2L to 12L)) {
            val (first, last) = speakers[id.toInt() - 1].split(" ")
            exec("INSERT INTO speaker (_id, firstNames, lastNames, bonaEventId) VALUES (?, ?, ?, ?)", id, first, last, event)
            exec("INSERT INTO interest (_id, label, isParent, bonaEventId) VALUES (?, ?, 0, ?)", interest, "Topic $interest", event)
            exec("INSERT INTO speaker_interest (seqNo, ownerId, relatedId) VALUES (0, ?, ?)", id, interest)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), SpeakersListActivity::class.java)
        ActivityScenario.launch<SpeakersListActivity>(intent).use { list ->
            assertEquals(speakers, awaitShown(list, speakers, speakers))

            applyOptions(list, StringResources.getString("session.cell.track.placeholder"), "Topic 12")
            assertEquals(listOf("Alan Turing"), awaitShown(list, speakers, listOf("Alan Turing")))
        }
    }

    @Test
    fun aPriceRangeChosenInTheFoodFilterComesBack() {
        storeCurrentEvent()
        for ((id, price) in listOf(1L to "$", 2L to "$$")) {
            exec("INSERT INTO food_menu (_id, name, priceRange, serviceType, bonaEventId) VALUES (?, ?, ?, 'Takeaway', ?)", id, "Menu $id", price, event)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), FoodActivity::class.java)
        ActivityScenario.launch<FoodActivity>(intent).use { screen ->
            applyOptions(screen, StringResources.getString("food.filters.price_range"), "$$")
            screen.onActivity {
                val food = it.supportFragmentManager.findFragmentByTag("FoodFragment") as FoodFragment
                assertEquals(setOf("$$"), food.filter.priceRanges)
                assertTrue(food.filtersButton.isActivated)
            }
        }
    }

    @Test
    // A tall screen, so the list lays out every attendee's row.
    @Config(qualifiers = "h2000dp")
    fun aCountryChosenInTheAttendeesFilterLeavesItsAttendees() {
        // The app's first run brings event 25 and its countries from the stand-in.
        val backend = FirstRun.startAndLeave()
        try {
            // Networking and the filter button (canHyperFilter).
            logIn("ana.visitor@example.com", "Visitor#1")
            // Ana's search lists the others with networking on in event 25 (unfiltered, in any order).
            val attendees = listOf("Ben Hart", "Carla Ruiz", "Eva Lind", "Gus Moreno", "Olga Marin")
            val intent = Intent(ApplicationProvider.getApplicationContext(), ProfileListActivity::class.java)
            ActivityScenario.launch<ProfileListActivity>(intent).use { search ->
                assertEquals(attendees, awaitShown(search, attendees, attendees).sorted())

                applyOptions(search, StringResources.getString("common.filters.country"), "United Kingdom")
                assertEquals(listOf("Ben Hart"), awaitShown(search, attendees, listOf("Ben Hart")))
            }
        } finally {
            UserProfile.reset()
            SessionHolder.INSTANCE.sessionManager.authorities = null
            backend.reset()
        }
    }

    @Test
    // A tall screen, so the filter screen's list lays out every section.
    @Config(qualifiers = "h2000dp")
    fun theAttendeesNotesSectionShowsOnlyWhileTheUsersProfileIsVisible() {
        val state = ServiceLocator.get(AppControllers::class.java).commonState
        val notes = StringResources.getString("common.filters.only_notes")
        state.update { signedIn(networking = false) }
        val started = Intent(ApplicationProvider.getApplicationContext(), CommonFiltersActivity::class.java)
            .putExtra("NAV_EXTRA_FILTERS", FilterEvent.Attendees(AttendeesFilter()))
        ActivityScenario.launch<CommonFiltersActivity>(started).use {
            // The blocked section, a flag like notes, shows whatever the profile.
            val blocked = StringResources.getString("visitors.filter.onlyblocked")
            compose.waitUntil(10_000) { compose.onAllNodesWithText(blocked).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(0, compose.onAllNodesWithText(notes).fetchSemanticsNodes().size)

            // Networking on makes the profile visible to others: the notes section joins.
            state.update { signedIn(networking = true) }
            compose.waitUntil(10_000) { compose.onAllNodesWithText(notes).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    private fun signedIn(networking: Boolean) = UserProfileState(1001L, "1001", "Ana", null, true, emptySet(),
        ProfileRegistrationState(RestRegistration()), 0, networking, AuthoritiesState(RestAuthorities()))

    private val event = 3L
    private val exhibitors = listOf("Acme", "Beta")

    /** The lists open on the current event as the app state holds it when their screen is made. */
    private fun storeCurrentEvent() {
        val id = event
        exec("INSERT INTO bona_event (_id, current, downloadable, upcoming) VALUES (?, ?, ?, ?)", id, 1L, 0L, 0L)
        runBlocking {
            withTimeout(10_000) { ServiceLocator.get(AppControllers::class.java).commonState.eventState.first { it.eventId.id == id } }
        }
    }

    /** Taps the list's filter button, opens the section, taps the options and applies. */
    private fun <A : Activity> applyOptions(screen: ActivityScenario<A>, section: String, vararg options: String) {
        var activity: Activity? = null
        screen.onActivity {
            activity = it
            it.findViewById<View>(R.id.button_filters).performClick()
        }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CommonFiltersActivity::class.java.name, started.component?.className)
        val result = chooseAndApply(started, section, *options)
        shadowOf(activity).receiveResult(started, result.resultCode, result.resultData)
    }

    /** On the filter screen the intent opens: opens the section, taps the options and applies. */
    private fun chooseAndApply(started: Intent, section: String, vararg options: String): Instrumentation.ActivityResult =
        ActivityScenario.launchActivityForResult<CommonFiltersActivity>(started).use { filters ->
            // The section's title row takes a click once its options are read.
            val sectionRow = hasText(section) and hasClickAction()
            compose.waitUntil(10_000) { compose.onAllNodes(sectionRow).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(sectionRow).performClick()
            for (option in options) {
                compose.waitUntil(10_000) { compose.onAllNodesWithText(option).fetchSemanticsNodes().isNotEmpty() }
                // The option row (a chosen option's chip above it fades out as the section opens).
                compose.onAllNodesWithText(option).onLast().performClick()
            }
            // Apply takes a click once the choice has enabled it (a recomposition later).
            val apply = hasText(StringResources.getString("common.filters.apply")) and isEnabled()
            compose.waitUntil(10_000) { compose.onAllNodes(apply).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(apply).performClick()
            compose.waitForIdle()
            filters.result.also { assertEquals(Activity.RESULT_OK, it.resultCode) }
        }

    /** Waits for the list's rows to show the expected ones of names; returns the names shown last. */
    private fun <A : Activity> awaitShown(screen: ActivityScenario<A>, names: List<String>, expected: List<String>): List<String> {
        var shown = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            screen.onActivity {
                // The empty state hides the list (its rows are not laid out again); loading shows neither.
                val list = it.findViewById<View>(R.id.recycler_view)
                shown = when {
                    list.isShown -> shownNames(list, names)
                    it.findViewById<View>(R.id.empty_layout_description).isShown -> emptyList()
                    else -> listOf("(loading)")
                }
            }
            if (shown == expected) return shown
            Thread.sleep(50)
        }
        return shown
    }

    private fun shownNames(view: View, names: List<String>): List<String> = when {
        view is TextView && view.text.toString() in names -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownNames(view.getChildAt(it), names) }
        else -> emptyList()
    }

    private fun exec(sql: String, vararg args: Any) = TestDatabase.exec(MainDatabaseHolder.instance.getDatabase(), sql, *args)
}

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
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import app.core.AppControllers
import app.core.AttendeesFilter
import app.core.AuthoritiesState
import app.core.ExhibitorsFragment
import app.core.FeatureConfig
import app.core.FilterEvent
import app.core.FirstRun
import app.core.FoodFragment
import app.core.ProfileRegistrationState
import app.core.ServiceLocator
import app.core.SessionHolder
import app.core.StringResources
import app.core.UserProfileState
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.FoodActivity
import com.garvivan.mwcapp.activities.ProfileListActivity
import com.garvivan.mwcapp.activities.SessionsListActivity
import com.garvivan.mwcapp.activities.SpeakersListActivity
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.landing.LandingActivity
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.logIn
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The common filter screen as the lists open it, after the app's first run (the stand-in's event 25). My Event's
 * agenda: a track chosen there and applied leaves the agenda with that track's sessions of the day, and a track without
 * sessions that day leaves it empty. The exhibitors tab: a hall chosen leaves the exhibitors of that hall. My
 * Event's speakers: a track (an interest its speakers carry) chosen leaves the speakers with it. My Event's food:
 * a price range chosen through its filter button comes back as its filter. The attendee search, signed in
 * on the stand-in: a country chosen leaves the stand-in's attendees from there; its notes section shows only while the
 * user's profile is visible (networking on).
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the lists lay out every row and the filter screen every section.
@Config(application = MwcApplication::class, qualifiers = "h2000dp")
class CommonFiltersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTrackChosenInTheFilterLeavesItsSessions() {
        val agenda = FirstRun.fromMyEvent(compose, "myevent.event.section.agenda", SessionsListActivity::class.java)
        val root = agenda.window.decorView
        FirstRun.tapDay(agenda, "01")
        val sessions = listOf("Opening keynote", "Startup pitches")
        assertEquals(sessions, awaitShown(root, sessions, sessions))

        val track = StringResources.getString("session.cell.track.placeholder")
        applyOptions(agenda, root, track, "Keynotes")
        assertEquals(listOf("Opening keynote"), awaitShown(root, sessions, listOf("Opening keynote")))

        // The filter screen opens on the applied filter: Keynotes off, Networks on (its session is on the second day).
        applyOptions(agenda, root, track, "Keynotes", "Networks")
        assertEquals(emptyList<String>(), awaitShown(root, sessions, emptyList()))
    }

    @Test
    fun aHallChosenInTheFilterLeavesItsExhibitors() {
        FirstRun.backend()
        val landing = FirstRun.start() as LandingActivity
        landing.findViewById<TabLayout>(R.id.tabs).getTabAt(FeatureConfig.getExhibitorCount())!!.select()
        val root = FirstRun.waitFor { landing.supportFragmentManager.fragments.filterIsInstance<ExhibitorsFragment>().firstOrNull()?.view }
        val exhibitors = listOf("Aurora Networks", "Brightline Devices", "Cobalt Robotics", "Quanta Sensors")
        assertEquals(exhibitors, awaitShown(root, exhibitors, exhibitors))

        applyOptions(landing, root, StringResources.getString("common.filters.hall"), "Hall 1")
        assertEquals(listOf("Aurora Networks"), awaitShown(root, exhibitors, listOf("Aurora Networks")))
    }

    @Test
    fun aTrackChosenInTheFilterLeavesItsSpeakers() {
        val list = FirstRun.fromMyEvent(compose, "myevent.event.section.speakers", SpeakersListActivity::class.java)
        val root = list.window.decorView
        // The event's header picture shows behind the list's bar.
        FirstRun.assertPictureBehind(root, R.id.toolbar)
        val speakers = listOf("Tomas Berg", "Lena Okafor", "Irene Vidal")
        assertEquals(speakers, awaitShown(root, speakers, speakers))
        // The names read on the list's dark navy (the theme's listTitleTextColor under ThemeOverlay.Mwc.OnNavy).
        val name = list.findViewById<View>(R.id.recycler_view).findViewById<TextView>(R.id.item_speaker_name)
        assertTrue(ColorUtils.calculateContrast(name.currentTextColor, list.getColor(R.color.dark_navy)) >= 4.5)

        // Robotics, the interest Tomas Berg carries.
        applyOptions(list, root, StringResources.getString("session.cell.track.placeholder"), "Robotics")
        assertEquals(listOf("Tomas Berg"), awaitShown(root, speakers, listOf("Tomas Berg")))
    }

    @Test
    fun aPriceRangeChosenInTheFoodFilterComesBack() {
        val screen = FirstRun.fromMyEvent(compose, "myevent.event.section.food", FoodActivity::class.java)
        applyOptions(screen, screen.window.decorView, StringResources.getString("food.filters.price_range"), "€€")
        val food = screen.supportFragmentManager.findFragmentByTag("FoodFragment") as FoodFragment
        assertEquals(setOf("€€"), food.filter.priceRanges)
        assertTrue(food.filtersButton.isActivated)
    }

    @Test
    fun aCountryChosenInTheAttendeesFilterLeavesItsAttendees() {
        // The app's first run brings event 25 and its countries from the stand-in.
        val backend = FirstRun.startAndLeave()
        try {
            // Networking and the filter button (canHyperFilter).
            logIn("ana.visitor@example.com", "Visitor#1")
            // Ana's search lists the others with networking on in event 25 (unfiltered, in any order).
            val attendees = listOf("Ben Hart", "Carla Ruiz", "Eva Lind", "Gus Moreno", "Olga Marin")
            val intent = Intent(ApplicationProvider.getApplicationContext(), ProfileListActivity::class.java)
            ActivityScenario.launch<ProfileListActivity>(intent).use { scenario ->
                lateinit var search: Activity
                scenario.onActivity { search = it }
                val root = search.window.decorView
                assertEquals(attendees, awaitShown(root, attendees, attendees).sorted())

                applyOptions(search, root, StringResources.getString("common.filters.country"), "United Kingdom")
                assertEquals(listOf("Ben Hart"), awaitShown(root, attendees, listOf("Ben Hart")))
            }
        } finally {
            UserProfile.reset()
            SessionHolder.INSTANCE.sessionManager.authorities = null
            backend.reset()
        }
    }

    @Test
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

    /** Taps the list's filter button (in root, on the screen), opens the section, taps the options and applies. */
    private fun applyOptions(screen: Activity, root: View, section: String, vararg options: String) {
        root.findViewById<View>(R.id.button_filters).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CommonFiltersActivity::class.java.name, started.component?.className)
        val result = chooseAndApply(started, section, *options)
        shadowOf(screen).receiveResult(started, result.resultCode, result.resultData)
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
    private fun awaitShown(root: View, names: List<String>, expected: List<String>): List<String> {
        var shown = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The empty state hides the list (its rows are not laid out again); loading shows neither.
            val list = root.findViewById<View>(R.id.recycler_view)
            shown = when {
                list.isShown -> shownNames(list, names)
                root.findViewById<View>(R.id.empty_layout_description).isShown -> emptyList()
                else -> listOf("(loading)")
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
}

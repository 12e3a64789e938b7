/*
 * Opens BnetworkActivity through the intent NavigationHelper builds for Destination.Bnetwork and
 * follows it in its Compose UI. One test signs in, puts a reservation into the backend's store,
 * waits for its texts, clicks the check button and catches the ACTION_VIEW intent; the store must
 * map that intent's token back to the reserved account. The other test signs in a different
 * account and waits for the activity to finish.
 */
package com.garvivan.mwcapp.features.bnetwork

import app.core.FirstRun
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.CurrentEvent
import app.core.Destination
import app.core.NavigationHelper
import app.core.Preferences
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.Backend

/**
 * The hotel reservation of the BNetwork partner, as NavigationHelper opens it for Destination.Bnetwork
 * (nothing in the app produces that destination yet): after the app's first run, Fred, whom the stand-in gives no
 * authorities, signs in and has a reservation on it; the loading step shows its hotel, and checking the reservation
 * opens the partner's page with the token the stand-in gave him. Ana, with authorities, is sent back at once, as the
 * loading step's rule says.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class)
class BnetworkActivityTest {
    /**
     * Holds no activity of its own; it reaches the Compose content of whatever ActivityScenario
     * launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Port 8480 matches the hotel image URL in the reservation below.
     */
    private val backend = Backend.start(8480)

    @After
    fun tearDown() {
        UserProfile.reset()
        backend.reset()
    }

    @Test
    fun theReservationShowsItsHotelAndOpensThePartnersPageWithAToken() {
        FirstRun.startAndLeave()
        MeetingTestAccounts.logIn("fred.private@example.com", "Private#6")
        // Seeded before the launch so the reservation is there whenever the activity asks for it.
        synchronized(backend.store()) {
            backend.store().hotelReservations["25/1006"] = JsonParser.parseString(
                "{\"id\":\"BN-7731\",\"name\":\"Hotel Miramar\",\"stars\":4,\"image\":\"http://127.0.0.1:8480/photos/hotel.png\"," +
                    "\"arrivalDate\":1803672000000,\"departureDate\":1803931200000,\"checkIn\":\"15:00\",\"checkOut\":\"12:00\"," +
                    "\"address\":\"Carrer de la Marina 19, Barcelona\",\"latitude\":41.3874,\"longitude\":2.1968,\"status\":\"PAID\"}"
            ).asJsonObject
        }
        ActivityScenario.launch<BnetworkActivity>(intent()).use { scenario ->
            waitForText("Hotel Miramar")
            waitForText("BN-7731")
            waitForText("Check reservation")
            // Runs the node's click action directly; with substring matching, onFirst takes the
            // first node whose text contains the label.
            compose.onAllNodesWithText("Check reservation", substring = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
            var opened: Intent? = null
            compose.waitUntil(15_000) {
                // nextStartedActivity removes what it returns, so the first intent found is kept
                // rather than overwritten by a later null.
                scenario.onActivity { opened = opened ?: shadowOf(it).nextStartedActivity }
                opened != null
            }
            assertEquals(Intent.ACTION_VIEW, opened!!.action)
            val url = opened!!.dataString!!
            assertTrue(url, url.startsWith("https://bnetwork.invalid/reservation?token="))
            // The token is the text after "token="; it must be a key the backend stored, mapped to
            // the same 1006 the reservation was filed under.
            assertEquals(1006L, backend.store().hotelTokens[url.substringAfter("token=")])
        }
    }

    @Test
    fun aLoggedInUserWithAuthoritiesIsSentBack() {
        FirstRun.startAndLeave()
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1")
        ActivityScenario.launch<BnetworkActivity>(intent()).use { scenario ->
            lateinit var screen: BnetworkActivity
            scenario.onActivity { screen = it }
            // Passes only if the activity starts finishing within 10 s; otherwise waitUntil throws
            // and the test fails.
            compose.waitUntil(10_000) { screen.isFinishing }
        }
    }

    /**
     * Goes through NavigationHelper so the routing of Destination.Bnetwork is exercised, not a
     * hand-built intent.
     */
    private fun intent(): Intent =
        NavigationHelper().intentFor(ApplicationProvider.getApplicationContext(), Destination.Bnetwork.INSTANCE)

    private fun waitForText(text: String) {
        try {
            compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: ComposeTimeoutException) {
            // Turns the timeout into an assertion failure that prints every root's semantics tree,
            // showing what was on screen instead.
            throw AssertionError("no \"$text\" in:\n" + compose.onAllNodes(isRoot()).printToString(), e)
        }
    }
}

package com.garvivan.mwcapp.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.test.core.app.ApplicationProvider
import app.core.ChatTestAccounts
import app.core.FirstRun
import app.core.SessionHolder
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ContactsAndFollowersTest.Companion.rowOf
import com.garvivan.mwcapp.activities.ContactsAndFollowersTest.Companion.waitFor
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.logIn
import com.garvivan.mwcapp.features.sendbird_chat.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.Backend
import java.time.Duration

/**
 * An attendee's profile, after the app's first run: Ana finds Ben in the attendee search and opens his profile, which shows
 * the stand-in's profile of Ben. The chat from a profile: the chat button opens the chat of the two
 * (one distinct channel, the same the second time). The rule the buttons rest on: a blocked attendee's
 * chat and meeting buttons take no clicks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MwcApplication::class, qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileDetailActivityTest {
    private val backend = Backend.start(8480)

    @After
    fun tearDown() {
        UserProfile.reset()
        SessionHolder.INSTANCE.sessionManager.authorities = null
        backend.reset()
    }

    /**
     * The search's app bar and the profile's header show the event's header picture (the look's headerBackgroundLink) behind
     * their texts. Scrolled to its end, the profile's back arrow still reads on its navy bar.
     */
    @Test
    fun anAttendeeFoundInTheSearchOpensOnHisProfile() {
        val app = logInAsAna()
        val search = Robolectric.buildActivity(ProfileListActivity::class.java).setup().get()
        waitFor(search) { it.any { t -> t.startsWith("Ben") } }
        FirstRun.assertPictureBehind(search.window.decorView, R.id.toolbar)
        rowOf(search.window.decorView, "Ben")!!.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ProfileDetailActivity::class.java.name, next.component!!.className)

        RuntimeEnvironment.setQualifiers("+h360dp") // a screen shorter than the profile
        val profile = Robolectric.buildActivity(ProfileDetailActivity::class.java, next).setup().get()
        waitFor(profile) { it.contains("Ben Hart") }
        assertEquals("Partner", profile.findViewById<TextView>(R.id.profile_job_title).text.toString())
        assertEquals("Hart Ventures", profile.findViewById<TextView>(R.id.profile_company_name).text.toString())
        assertEquals("United Kingdom", profile.findViewById<TextView>(R.id.profile_location).text.toString())
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.profile_button_chat).visibility)
        FirstRun.assertPictureBehind(profile.window.decorView, R.id.profile_header)
        // The photo below the bar; the bar's title, the name, hidden until the name has gone under the bar.
        val bar = profile.findViewById<View>(R.id.appbar)
        val toolbar = profile.findViewById<Toolbar>(R.id.toolbar)
        val title = toolbar.children.filterIsInstance<TextView>().first { it.text == "Ben Hart" }
        FirstRun.idle()
        assertTrue(windowTop(profile.findViewById(R.id.imageview_discover)) >= windowTop(bar) + bar.height)
        assertEquals(0f, title.alpha)
        val scroll = profile.findViewById<NestedScrollView>(R.id.scroll_view)
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, title.alpha)
        // The bar as drawn at the profile's end: opaque, its back arrow reading on it whatever the page shows behind.
        val drawn = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        val arrow = toolbar.children.first { it is ImageButton }
        val at = IntArray(2).also { arrow.getLocationInWindow(it) }
        val pixels = (at[0] until at[0] + arrow.width).flatMap { x -> (at[1] until at[1] + arrow.height).map { drawn.getPixel(x, it - windowTop(bar)) } }
        assertEquals(255, Color.alpha(pixels[0]))
        assertTrue(ColorUtils.calculateContrast(pixels.maxBy { ColorUtils.calculateContrast(it, pixels[0]) }, pixels[0]) >= 3)
    }

    @Test
    fun theChatButtonOpensTheChatOfTheTwo() {
        // Ben has signed in on his phone before (the chat service knows him); Ana signs in and connects.
        ChatTestAccounts.reset()
        val app = logInAsAna { logIn("ben.networker@example.com", "Network#2") }
        val profile = profileOfBen(app)

        profile.findViewById<View>(R.id.profile_button_chat).performClick()
        val chat = openChat(app)
        assertEquals("Ben Hart", chat.findViewById<TextView>(R.id.chat_header_title).text.toString())
        assertNotNull(chat.channelUrl)

        profile.findViewById<View>(R.id.profile_button_chat).performClick()
        assertEquals(chat.channelUrl, openChat(app).channelUrl)
    }

    @Test
    fun aBlockedAttendeesChatAndMeetingTakeNoClicks() {
        val app = logInAsAna()
        val profile = profileOfBen(app)
        assertTrue(profile.findViewById<View>(R.id.profile_button_chat).isClickable)

        profile.findViewById<View>(R.id.profile_button_block).performClick()
        val end = System.currentTimeMillis() + 15_000
        while (profile.findViewById<View>(R.id.profile_button_chat).isClickable && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertFalse(profile.findViewById<View>(R.id.profile_button_chat).isClickable)
        assertFalse(profile.findViewById<View>(R.id.profile_button_meeting).isClickable)
        assertEquals(listOf("1002"), UserProfile.getInstance().blocked)
    }

    /** Blocked, then unblocked again: the attendee's location shows again. */
    @Test
    fun anUnblockedAttendeesLocationShowsAgain() {
        val profile = profileOfBen(logInAsAna())
        val block = profile.findViewById<View>(R.id.profile_button_block)
        val chat = profile.findViewById<View>(R.id.profile_button_chat)
        block.performClick()
        FirstRun.waitFor { true.takeIf { !chat.isClickable } }
        block.performClick()
        FirstRun.waitFor { true.takeIf { chat.isClickable } }
        val location = profile.findViewById<TextView>(R.id.profile_location)
        assertTrue(location.isShown)
        assertEquals("United Kingdom", location.text.toString())
    }

    private fun windowTop(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** The app's first run (Ben's country among the content it syncs), then Ana signs in (after what comes before). */
    private fun logInAsAna(before: () -> Unit = {}): Application {
        FirstRun.startAndLeave()
        before()
        logIn("ana.visitor@example.com", "Visitor#1")
        return ApplicationProvider.getApplicationContext()
    }

    private fun profileOfBen(app: Application): ProfileDetailActivity {
        val intent = Intent(app, ProfileDetailActivity::class.java).putExtra(ProfileDetailActivity.USER_ID, "1002")
        val profile = Robolectric.buildActivity(ProfileDetailActivity::class.java, intent).setup().get()
        waitFor(profile) { it.contains("Ben Hart") }
        return profile
    }

    private fun openChat(app: Application): ChatActivity {
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return chat
    }
}

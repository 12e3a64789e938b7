package com.garvivan.mwcapp.activities

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.core.FirstRun
import app.core.SessionHolder
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts.logIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.Backend

/**
 * With two accounts of the stand-in, after the app's first run: Ana finds Ben in the attendee search and stars him
 * (the favourite is synced to the server); Ben is then in Ana's contacts and Ana in Ben's followers. The search's row
 * name reads on its list.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the local profiles that an earlier test's application left in EntityFlags' cache are listed first
// as recommendations, and the list lays out only the rows that fit.
@Config(application = MwcApplication::class, qualifiers = "h2000dp")
class ContactsAndFollowersTest {
    private val backend = Backend.start(8480)

    @After
    fun tearDown() {
        UserProfile.reset()
        SessionHolder.INSTANCE.sessionManager.authorities = null
        backend.reset()
    }

    @Test
    fun aStarredAttendeeIsAContactOfOneAndAFollowerOfTheOther() {
        FirstRun.startAndLeave()
        logIn("ana.visitor@example.com", "Visitor#1")
        val search = Robolectric.buildActivity(ProfileListActivity::class.java).setup().get()
        waitFor(search) { it.any { t -> t.startsWith("Ben") } }
        val ben = rowOf(search.window.decorView, "Ben")!!
        // The row's name (list_element_main, as on the contacts' white) reads on the list behind it, not on dark navy.
        val behind = (search.findViewById<View>(R.id.multi_state_layout).background as? ColorDrawable)?.color ?: search.getColor(R.color.dark_navy)
        assertTrue(ColorUtils.calculateContrast(ben.findViewById<TextView>(R.id.networking_contact_name).currentTextColor, behind) >= 4.5)
        ben.findViewById<View>(R.id.networking_contact_follow_state).performClick()
        val end = System.currentTimeMillis() + 15_000
        while (!serverHasFavourite("1001", "1002") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(serverHasFavourite("1001", "1002"))

        val contacts = Robolectric.buildActivity(MyContactsActivity::class.java).setup().get()
        waitFor(contacts) { it.any { t -> t.startsWith("Ben") } }
        assertTrue(contacts.title.toString(), contacts.title.endsWith("(1)"))

        logIn("ben.networker@example.com", "Network#2")
        val followers = Robolectric.buildActivity(MyFollowersActivity::class.java).setup().get()
        waitFor(followers) { it.any { t -> t.startsWith("Ana") } }
        assertTrue(followers.title.toString(), followers.title.endsWith("(1)"))
    }

    /** My contacts opened while the back end is out of reach shows the connection error; its retry, once back, loads them. */
    @Test
    fun myContactsOpenedWhileTheBackEndIsOutOfReachCanBeRetried() {
        FirstRun.startAndLeave()
        logIn("ana.visitor@example.com", "Visitor#1")
        backend.setReachable(false)
        val contacts = Robolectric.buildActivity(MyContactsActivity::class.java).setup().get()
        val retry = contacts.findViewById<View>(R.id.error_layout_retry_button)
        FirstRun.waitFor { true.takeIf { retry.isShown } }
        backend.setReachable(true)
        retry.performClick()
        val empty = contacts.findViewById<TextView>(R.id.empty_layout_description)
        FirstRun.waitFor { true.takeIf { empty.isShown } }
        assertEquals(FirstRun.text("network.mycontacts.error.no_data"), empty.text.toString())
    }

    private fun serverHasFavourite(owner: String, related: String): Boolean = synchronized(backend.store()) {
        backend.store().relations.any {
            it.get("ownerId")?.asString == owner && it.get("relatedId")?.asString == related && it.get("favorite")?.asBoolean == true
        }
    }

    /** Shared with the profile detail tests (ProfileDetailActivityTest). */
    companion object {
        fun waitFor(screen: Activity, seen: (List<String>) -> Boolean) {
            val end = System.currentTimeMillis() + 15_000
            while (!seen(texts(screen.window.decorView)) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(texts(screen.window.decorView).toString(), seen(texts(screen.window.decorView)))
        }

        /** The list row (the recycler's child) holding a text that starts with the name. */
        fun rowOf(view: View, name: String): View? {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    if (view is androidx.recyclerview.widget.RecyclerView && texts(child).any { it.startsWith(name) }) return child
                    rowOf(child, name)?.let { return it }
                }
            }
            return null
        }

        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}

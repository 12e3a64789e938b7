/*
 * Exercises conversations between attendees through the messaging screen, checking both what the
 * screen shows and what reaches the backend's message store. Shared helpers read the loaded
 * message texts, type and send a message, and open a conversation with the extras a profile uses.
 * Another searches the store for a message by body, sender and receiver, and MeetingsJobTest
 * reuses the message reader. Tests cover writing from a profile and answering from My Event, the
 * empty-conversation notice, and refusing an empty message. They also cover a receiver with
 * networking off, and switching one's own networking back on when the server has it off.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;
import net.norlanex.mwc.fragments.ToggleNetworkingFragment;
import net.norlanex.mwc.utils.OptInGenericErrorResponseDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Conversations between attendees (from a profile, from My Event), and what refuses a message. */
public class MessagingJobTest extends ContentJobsBase {

    /** The texts of the conversation's messages, once it has loaded. */
    static List<String> messages(MessagingActivity conversation) {
        // Waits for the progress bar to go, then idles briefly so the rows can be bound before the
        // list is laid out and read.
        idleUntil(() -> conversation.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        idleFor(50);
        List<String> out = new ArrayList<>();
        RecyclerView rows = laidOut(conversation.findViewById(R.id.recycler_view));
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.message_content);
            // Rows without a message text view, such as meeting cards, are listed as "meeting", so
            // counts still include them.
            out.add(text != null ? text.getText().toString() : "meeting");
        }
        return out;
    }

    static void send(MessagingActivity conversation, String text) {
        ((EditText) conversation.findViewById(R.id.message_text)).setText(text);
        conversation.findViewById(R.id.ic_message_new_message).performClick();
    }

    /**
     * Scans under the store's lock and returns true on the first message that matches body, sender
     * id and receiver id. The has() check skips messages without a receiver before that value is
     * read.
     */
    private boolean stored(String body, long from, long to) {
        synchronized (backend.store()) {
            for (JsonObject m : backend.store().messages) {
                if (body.equals(m.get("body").getAsString()) && m.get("fromVisitor").getAsLong() == from
                        && m.has("toVisitor") && m.get("toVisitor").getAsLong() == to) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A conversation opened as the other attendee's profile opens it. */
    private static MessagingActivity conversationWith(long me, long other, String name) {
        // The receiver id goes into both toVisitorId and otherVisitorId, and the EXTRA_IS_GSMA
        // flag is false.
        return Robolectric.buildActivity(MessagingActivity.class, new Intent()
                .putExtra("fromVisitorId", me).putExtra("toVisitorId", other).putExtra("otherVisitorId", other)
                .putExtra("EXTRA_SCREEN_TITLE", name).putExtra("EXTRA_IS_GSMA", false)).setup().get();
    }

    @Test
    public void anaWritesToBenAndBenAnswersFromMyEvent() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        LandingNetworkingActivity landing = Robolectric.buildActivity(LandingNetworkingActivity.class).setup().get();
        idleFor(50);
        PublicProfileVisitorActivity ben = NetworkingJobTest.openFirst(NetworkingJobTest.search(landing, "hart"));
        ben.findViewById(R.id.ic_message_detail).performClick();
        MessagingActivity conversation = follow(ben, MessagingActivity.class).get();
        assertEquals("Ben Hart", ((TextView) conversation.findViewById(R.id.messaging_header_title)).getText().toString());
        // The conversation already holds a message from the store before anything is sent.
        assertTrue(messages(conversation).contains("Shall we meet at the Aurora stand?"));

        send(conversation, "Yes, at 11 by the entrance");
        // Sent from 1001 to 1002; the test waits first for the store and then for the screen to
        // show it, and then expects the input to be cleared.
        idleUntil(() -> stored("Yes, at 11 by the entrance", 1001, 1002));
        idleUntil(() -> messages(conversation).contains("Yes, at 11 by the entrance"));
        assertEquals("", ((EditText) conversation.findViewById(R.id.message_text)).getText().toString());
        signOut(landing);

        signIn("ben.networker@example.com", "Network#2");
        LandingMyEventActivity myEvent = Robolectric.buildActivity(LandingMyEventActivity.class).setup().get();
        android.view.ViewGroup cards = myEvent.findViewById(R.id.my_event_messaging_container);
        // Waits for a card that has its name view, since the container can be read before its rows
        // are filled.
        idleUntil(() -> cards.getChildCount() > 0 && cards.getChildAt(0).findViewById(R.id.myevent_row_name) != null);
        assertEquals("Ana Serra", ((TextView) cards.getChildAt(0).findViewById(R.id.myevent_row_name)).getText().toString());
        assertEquals("Yes, at 11 by the entrance", ((TextView) cards.getChildAt(0).findViewById(R.id.myevent_row_last_message)).getText().toString());
        cards.getChildAt(0).findViewById(R.id.clickable_layout_myevent_general).performClick();
        MessagingActivity answer = follow(myEvent, MessagingActivity.class).get();
        assertTrue(messages(answer).contains("Yes, at 11 by the entrance"));
        send(answer, "See you there");
        idleUntil(() -> stored("See you there", 1002, 1001));
    }

    @Test
    public void aFirstMessageReplacesTheEmptyConversationNotice() {
        signIn("ana.visitor@example.com", "Visitor#1");
        MessagingActivity conversation = conversationWith(1001, 1005, "Eva Lind");
        // Account 1005 has no messages with 1001, so the notice must show until the first one is
        // sent.
        assertTrue(messages(conversation).isEmpty());
        assertTrue(conversation.findViewById(R.id.no_message_text).isShown());

        send(conversation, "Hello Eva");
        idleUntil(() -> messages(conversation).contains("Hello Eva"));
        assertFalse(conversation.findViewById(R.id.no_message_text).isShown());
        assertFalse(conversation.findViewById(R.id.no_message_image).isShown());
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        signIn("ana.visitor@example.com", "Visitor#1");
        MessagingActivity conversation = conversationWith(1001, 1002, "Ben Hart");
        // Both the screen's count and the store's count are taken first, so anything the empty
        // send added would show up as a difference.
        int before = messages(conversation).size();
        int stored = backend.store().messages.size();
        send(conversation, "");
        assertEquals(conversation.getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());
        // The toast comes at once; the 100 ms idle gives any request time to reach the store
        // before the counts are compared.
        idleFor(100);
        assertEquals(stored, backend.store().messages.size());
        assertEquals(before, messages(conversation).size());
    }

    @Test
    public void anAttendeeWithNetworkingOffCannotBeWritten() {
        signIn("ana.visitor@example.com", "Visitor#1");
        MessagingActivity conversation = conversationWith(1001, 1006, "Fred Quinn");
        // Called only to wait for the load, so the send happens on a ready screen.
        messages(conversation);
        send(conversation, "Hello Fred");
        // For receiver 1006 the refusal is the fragment tagged "My Dialog", of the opt-in error
        // type. Nothing is stored, and the send button stays enabled for another try.
        DialogFragment notice = dialogFragment(conversation, "My Dialog");
        assertTrue(notice instanceof OptInGenericErrorResponseDialog);
        assertFalse(stored("Hello Fred", 1001, 1006));
        assertTrue(conversation.findViewById(R.id.ic_message_new_message).isEnabled());
    }

    @Test
    public void withNetworkingOffOnTheServerTheMessageAsksToTurnItOn() {
        signIn("ana.visitor@example.com", "Visitor#1");
        Account ana = backend.store().account(1001);
        // Changed only in the backend account, so the app still believes networking is on when the
        // conversation opens.
        ana.profile.addProperty("networkingEnabled", false);   // turned off from another device
        MessagingActivity conversation = conversationWith(1001, 1002, "Ben Hart");
        messages(conversation);
        send(conversation, "Are you at the stand?");
        // The same "My Dialog" tag now holds the fragment that offers to switch networking on.
        // Confirming it enables the backend account, after which the same text is sent again and
        // stored.
        DialogFragment offer = dialogFragment(conversation, "My Dialog");
        assertTrue(offer instanceof ToggleNetworkingFragment);
        assertFalse(stored("Are you at the stand?", 1001, 1002));
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(ana::networkingEnabled);

        send(conversation, "Are you at the stand?");
        idleUntil(() -> stored("Are you at the stand?", 1001, 1002));
    }
}

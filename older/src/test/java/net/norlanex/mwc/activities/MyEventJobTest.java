/*
 * Checks that the My Event screen gathers what the user did elsewhere. The first test favourites
 * session 401 and writes a note on exhibitor 103, then reads the conversation, agenda and notes
 * cards and follows their show-all links. A second test signs in an account that has not paid,
 * whose My Event screen finishes during onCreate and leads to the login screen. It then signs in
 * an account with nothing saved, which sees the empty agenda card.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My Event gathers the user's conversations, favourite sessions, notes and contacts. */
public class MyEventJobTest extends ContentJobsBase {

    /**
     * Reads the text of the TextView with the given id inside the given view.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myEventShowsConversationsAgendaAndNotes() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        SessionDetailActivity session = Robolectric.buildActivity(SessionDetailActivity.class,
                new Intent().putExtra("idSession", 401L)).setup().get();
        idleFor(50);
        session.findViewById(R.id.ic_fav_detail_session).performClick();
        ExhibitorDetailActivity exhibitor = Robolectric.buildActivity(ExhibitorDetailActivity.class,
                new Intent().putExtra("idExhibitor", 103L)).setup().get();
        idleFor(50);
        exhibitor.findViewById(R.id.ic_notes_detail).performClick();
        NotesActivity notes = follow(exhibitor, NotesActivity.class).get();
        ((EditText) notes.findViewById(R.id.note_text)).setText("Ask for a robot demo");
        notes.findViewById(R.id.done).performClick();
        // Idles so the favourite and the note reach the backend before My Event loads them.
        idleFor(100);

        LandingMyEventActivity myEvent = Robolectric.buildActivity(LandingMyEventActivity.class).setup().get();
        ViewGroup conversations = myEvent.findViewById(R.id.my_event_messaging_container);
        // Waits for both rows and for the first row's name view, so the order asserted below is
        // read from a filled container.
        idleUntil(() -> conversations.getChildCount() == 2 && conversations.getChildAt(0).findViewById(R.id.myevent_row_name) != null);
        assertEquals("Ben Hart", text(conversations.getChildAt(0), R.id.myevent_row_name));
        assertEquals("Event Organiser", text(conversations.getChildAt(1), R.id.myevent_row_name));
        idleFor(50);
        ViewGroup agenda = myEvent.findViewById(R.id.my_event_agenda_container);
        assertEquals(1, agenda.getChildCount());
        assertEquals("Opening keynote", text(agenda.getChildAt(0), R.id.my_event_card_row_session_name));
        // The day badge shows two digits, so the first day reads "01".
        assertEquals("01", text(agenda.getChildAt(0), R.id.my_event_num_day_icon_session));
        // The notes counts sit outside the cards, so they are read from the whole window: one note
        // on exhibitors, none on sessions.
        assertEquals("1 notes", text(myEvent.getWindow().getDecorView(), R.id.my_event_notes_exhibitors_count));
        assertEquals("0 notes", text(myEvent.getWindow().getDecorView(), R.id.my_event_notes_agenda_count));

        myEvent.findViewById(R.id.button_my_event_agenda_show_all).performClick();
        Intent next = Shadows.shadowOf(myEvent).getNextStartedActivity();
        assertEquals(SessionsListActivity.class.getName(), next.getComponent().getClassName());
        // The agenda's show-all opens the session list with the "favourites" type.
        assertEquals("favourites", next.getStringExtra("type"));
        myEvent.findViewById(R.id.my_event_notes_exhibitor).performClick();
        ExhibitorsListActivity noted = follow(myEvent, ExhibitorsListActivity.class).get();
        idleFor(50);
        android.widget.ListView rows = noted.findViewById(R.id.search_exhibitor_list);
        // populateItems makes the ListView create its rows so the first one can be read.
        Shadows.shadowOf(rows).populateItems();
        assertEquals("Cobalt Robotics", text(rows.getChildAt(0), R.id.card_row_company_name));

        myEvent.findViewById(R.id.button_my_event_messaging_show_all).performClick();
        follow(myEvent, MessagingListMyEventActivity.class);
    }

    @Test
    public void aNewUserSeesTheEmptyCards() {
        signIn("carla.pending@example.com", "Pending#3");
        // Carla has not paid: the sign-in ends in the registration pages, she stays signed out
        // (finished in onCreate: the system goes on to onDestroy, so only create runs here)
        org.robolectric.android.controller.ActivityController<LandingMyEventActivity> controller =
                Robolectric.buildActivity(LandingMyEventActivity.class).create();
        // Only create runs because the screen finishes in onCreate; destroy is then called by
        // hand, as the system would do next.
        LandingMyEventActivity myEvent = controller.get();
        assertTrue(myEvent.isFinishing());
        controller.destroy();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(myEvent).getNextStartedActivity().getComponent().getClassName());

        signIn("eva.exhibitor@example.com", "Exhibit#5");
        sync();
        LandingMyEventActivity empty = Robolectric.buildActivity(LandingMyEventActivity.class).setup().get();
        // Waits for the empty agenda card to show, after which the filled agenda card must be
        // hidden.
        idleUntil(() -> empty.findViewById(R.id.my_event_no_items_agenda_card).isShown());
        assertTrue(!empty.findViewById(R.id.my_event_agenda_card).isShown());
    }
}

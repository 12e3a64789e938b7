/*
 * Drives the meeting request flow end to end through real screens, on top of the shared backend
 * store inherited from ContentJobsBase. One helper opens the request screen from the first search
 * hit for "hart" and sets tomorrow's date. Another sets a time through the picker dialog, and a
 * scan of the store finds a stored meeting by subject. One test sends a request as account 1001
 * and answers it as account 1002 from the conversation. The others check that a meeting ending
 * before it starts is held back, and that leaving with Back still sends without a late dialog.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A meeting request sent from an attendee's profile, and answered by the attendee from the conversation. */
public class MeetingsJobTest extends ContentJobsBase {

    /**
     * Scans the store's messages while holding the store's lock and returns the first one whose
     * type is 3 and whose subject equals the argument, or null when none matches yet; the
     * idleUntil polls below test against that null. Because the type check comes first, the
     * subject field is only read from messages of type 3.
     */
    private JsonObject meeting(String subject) {
        synchronized (backend.store()) {
            for (JsonObject m : backend.store().messages) {
                if (m.get("type").getAsLong() == 3 && subject.equals(m.get("subject").getAsString())) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Taps the given time field, takes the TimePickerDialog it opened as the latest dialog, sets
     * the hour and minute and confirms, then idles so the field shows the chosen time before the
     * next step reads it.
     */
    private static void pickTime(MeetingRequestActivity request, int field, int hour, int minute) {
        request.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(20);
    }

    /** Opens the meeting request screen from Ben's profile, for tomorrow. */
    private static MeetingRequestActivity requestToBen() {
        LandingNetworkingActivity landing = Robolectric.buildActivity(LandingNetworkingActivity.class).setup().get();
        idleFor(50);
        PublicProfileVisitorActivity ben = NetworkingJobTest.openFirst(NetworkingJobTest.search(landing, "hart"));
        ben.findViewById(R.id.ic_meeting_detail).performClick();
        MeetingRequestActivity request = follow(ben, MeetingRequestActivity.class).get();
        // The date dialog is read back as the latest dialog, so it must be fetched right after the
        // tap that opens it.
        request.findViewById(R.id.meeting_request_edit_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.add rolls over month and year, so on the last day of December "tomorrow"
        // becomes the first of January of the next year.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(20);
        return request;
    }

    @Test
    public void anaAsksBenForAMeetingAndBenAcceptsIt() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        MeetingRequestActivity request = requestToBen();
        // The end picker runs after the start picker so both times are set before the end field is
        // checked below.
        pickTime(request, R.id.meeting_request_edit_start_time, 10, 0);
        pickTime(request, R.id.meeting_request_edit_end_time, 10, 30);
        assertEquals("10 : 30", ((EditText) request.findViewById(R.id.meeting_request_edit_end_time)).getText().toString());
        ((EditText) request.findViewById(R.id.meeting_request_edit_location)).setText("Hall 2, stand 2B10");
        ((EditText) request.findViewById(R.id.meeting_request_edit_meeting_name)).setText("Small cells");
        ((EditText) request.findViewById(R.id.meeting_request_edit_meeting_notes)).setText("Rollout plans for 2027");
        request.findViewById(R.id.done_btn).performClick();
        idleUntil(() -> meeting("Small cells") != null);
        JsonObject sent = meeting("Small cells");
        // From 10:00 to 10:30, the stored end minus the stored start must be 30 × 60 × 1000 =
        // 1,800,000 milliseconds.
        assertEquals(30 * 60 * 1000L, sent.get("runningTimeTo").getAsLong() - sent.get("runningTimeFrom").getAsLong());
        assertEquals(0, sent.get("status").getAsInt());
        assertEquals(1002, sent.get("toVisitor").getAsLong());

        // asked whether to add it to the calendar; "No" closes the screen
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(request.getString(R.string.success_meeting_request), ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(20);
        assertTrue(request.isFinishing());
        // A fresh landing screen is built only to give signOut an activity to act on, since the
        // request screen is already finishing.
        LandingNetworkingActivity menuScreen = Robolectric.buildActivity(LandingNetworkingActivity.class).setup().get();
        signOut(menuScreen);

        signIn("ben.networker@example.com", "Network#2");
        // The conversation is opened as seen from account 1002, with 1001 as the other side,
        // matching the request just sent.
        MessagingActivity conversation = Robolectric.buildActivity(MessagingActivity.class, new android.content.Intent()
                .putExtra("fromVisitorId", 1002L).putExtra("toVisitorId", 1001L).putExtra("otherVisitorId", 1001L)
                .putExtra("EXTRA_SCREEN_TITLE", "Ana Serra")).setup().get();
        // Called for its waiting, so the list has loaded before its rows are read.
        MessagingJobTest.messages(conversation);
        RecyclerView rows = laidOut(conversation.findViewById(R.id.recycler_view));
        View card = null;
        // Keeps the last row whose name view shows the meeting subject; rows without that view are
        // skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.room_name);
            if (name != null && name.getText().toString().equals("Small cells")) {
                card = rows.getChildAt(i);
            }
        }
        assertEquals(conversation.getString(R.string.messaging_pending),
                ((TextView) card.findViewById(R.id.card_agenda_row_btn_by_favourite)).getText().toString());
        card.findViewById(R.id.main_layout).performClick();
        MeetingDetailActivity detail = follow(conversation, MeetingDetailActivity.class).get();
        assertEquals("Small cells", ((TextView) detail.findViewById(R.id.meeting_detail_details_name)).getText().toString());
        assertEquals("Hall 2, stand 2B10", ((TextView) detail.findViewById(R.id.meeting_detail_details_location)).getText().toString());
        assertEquals("Rollout plans for 2027", ((TextView) detail.findViewById(R.id.meeting_detail_details_description)).getText().toString());
        assertTrue(detail.findViewById(R.id.meeting_accept_button).isEnabled());

        // Accepting shows a dialog whose negative button is pressed; the test then waits for the
        // stored status to move from 0 to 2 and for the detail screen to finish.
        detail.findViewById(R.id.meeting_accept_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> meeting("Small cells").get("status").getAsInt() == 2);
        idleUntil(detail::isFinishing);
        assertEquals(detail.getString(R.string.meeting_updated_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMeetingThatEndsBeforeItStartsIsNotSent() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        MeetingRequestActivity request = requestToBen();
        pickTime(request, R.id.meeting_request_edit_start_time, 11, 0);
        // The 10:00 end comes before the 11:00 start, so the request must be refused on the
        // device.
        pickTime(request, R.id.meeting_request_edit_end_time, 10, 0);
        ((EditText) request.findViewById(R.id.meeting_request_edit_meeting_name)).setText("Backwards");
        request.findViewById(R.id.done_btn).performClick();
        // The refusal shows the fragment tagged "Dialog Fragment" at once; the 100 ms idle then
        // gives any send time to reach the store before the test checks that nothing arrived.
        assertTrue(dialogFragment(request, "Dialog Fragment").getDialog().isShowing());
        idleFor(100);
        assertNull(meeting("Backwards"));
        assertTrue(request.findViewById(R.id.done_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRequestLeftWithBackIsSentAndNoDialogOpensOnTheClosedScreen() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        LandingNetworkingActivity landing = Robolectric.buildActivity(LandingNetworkingActivity.class).setup().get();
        idleFor(50);
        NetworkingJobTest.openFirst(NetworkingJobTest.search(landing, "hart")).findViewById(R.id.ic_meeting_detail).performClick();
        // No date or time is picked here; only the name is set before sending.
        MeetingRequestActivity request = OlderApp.next(MeetingRequestActivity.class);
        ((EditText) request.findViewById(R.id.meeting_request_edit_meeting_name)).setText("Left early");
        request.findViewById(R.id.done_btn).performClick();
        // Back is pressed straight after the tap, so the send finishes after the screen has
        // closed; the extra idle lets its reply arrive before the test checks that no dialog is
        // showing.
        OlderApp.back();
        idleUntil(() -> meeting("Left early") != null);
        idleFor(100);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Drives the note flow through Robolectric and checks the result on the backend. A signed-in user
 * opens a detail screen, taps its notes button, types into NotesActivity and confirms. The test
 * then polls the backend's relation list until the note appears or disappears. The offline test
 * makes the backend unreachable, waits for the "fav_notes_pending_upload_data" preference flag,
 * then restores reachability and broadcasts CONNECTIVITY_ACTION with a connected Wi-Fi network so
 * the retry runs and clears the flag. The last test keeps that flag set with no active network and
 * checks that signing out first raises a warning that back can dismiss.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Notes and favourites are kept on the device and uploaded; an upload that fails is retried once the connection is back. */
public class NotesJobTest extends ContentJobsBase {

    /** The note the stand-in holds for the visitor on the item, or null. */
    private JsonObject relation(String type, long relatedId) {
        // Holds the store's monitor for the whole scan, so the list is not walked while other code
        // that locks the same object is changing it.
        synchronized (backend.store()) {
            for (JsonObject r : backend.store().relations) {
                // A relation must match both type and relatedId; the first match in list order is
                // returned, so a second entry for the same pair is never seen.
                if (r.get("type").getAsString().equals(type) && r.get("relatedId").getAsLong() == relatedId) {
                    return r;
                }
            }
        }
        // Null means not uploaded yet or already deleted, which the idleUntil conditions in the
        // tests rely on.
        return null;
    }

    /**
     * Opens the notes screen from a detail activity's notes button, fills in the text and taps
     * done; the returned NotesActivity keeps the intent that reopens the same note.
     */
    private NotesActivity writeNote(android.app.Activity detail, int notesButton, String text) {
        detail.findViewById(notesButton).performClick();
        NotesActivity notes = follow(detail, NotesActivity.class).get();
        // Gives the new screen 50 ms of idle time before its field is edited.
        idleFor(50);
        ((EditText) notes.findViewById(R.id.note_text)).setText(text);
        // Done saves the note; callers check the toast or the upload afterwards.
        notes.findViewById(R.id.done).performClick();
        return notes;
    }

    @Test
    public void aNoteIsSavedUploadedAndFoundAgain() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        ExhibitorDetailActivity detail = Robolectric.buildActivity(ExhibitorDetailActivity.class,
                new Intent().putExtra("idExhibitor", 102L)).setup().get();
        idleFor(50);
        NotesActivity notes = writeNote(detail, R.id.ic_notes_detail, "Ask about eSIM prices");
        assertEquals(notes.getString(R.string.note_saved), ShadowToast.getTextOfLatestToast());
        // The upload runs asynchronously, so the test polls the backend instead of asserting
        // straight after the tap.
        idleUntil(() -> relation("exhibitor", 102) != null);
        assertEquals("Ask about eSIM prices", relation("exhibitor", 102).get("note").getAsString());

        // Rebuilding NotesActivity from the first screen's intent targets the same exhibitor, so
        // the saved text must be loaded back into the field.
        NotesActivity again = Robolectric.buildActivity(NotesActivity.class, notes.getIntent()).setup().get();
        idleFor(50);
        assertEquals("Ask about eSIM prices", ((EditText) again.findViewById(R.id.note_text)).getText().toString());
        again.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> relation("exhibitor", 102) == null);
        // After a confirmed delete the notes screen finishes itself.
        assertTrue(again.isFinishing());
    }

    @Test
    public void aNoteWrittenOfflineIsUploadedWhenTheConnectionReturns() {
        signIn("ben.networker@example.com", "Network#2");
        sync();
        SessionDetailActivity detail = Robolectric.buildActivity(SessionDetailActivity.class,
                new Intent().putExtra("idSession", 403L)).setup().get();
        idleFor(50);
        // With the backend unreachable the upload fails, so the note stays on the device and the
        // pending flag is set.
        backend.setReachable(false);
        writeNote(detail, R.id.ic_notes_detail_session, "Bring the demo robot");
        // The default is false here, so the wait ends only once the flag has actually been written
        // as true.
        idleUntil(() -> SecurePreferencesUtil.getBoolean("fav_notes_pending_upload_data", false));
        // Nothing may reach the backend while it is unreachable.
        assertNull(relation("session", 403));

        backend.setReachable(true);
        ConnectivityManager cm = (ConnectivityManager) MwcApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow ConnectivityManager now reports a connected Wi-Fi network, and the broadcast
        // below tells receivers that connectivity changed, which triggers the retry.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MwcApplication.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The default is true here, so a missing key still counts as pending and the wait ends
        // only on an explicit false.
        idleUntil(() -> !SecurePreferencesUtil.getBoolean("fav_notes_pending_upload_data", true));
        assertEquals("Bring the demo robot", relation("session", 403).get("note").getAsString());
        // The uploaded relation must carry the signed-in visitor's id, 1002.
        assertFalse(relation("session", 403).get("visitor").getAsLong() != 1002L);
    }

    @Test
    public void aSignOutThatWouldLoseAnOfflineNoteCanBeBackedOutOfAndTakenLater() {
        signIn("ben.networker@example.com", "Network#2");
        sync();
        SessionDetailActivity detail = Robolectric.buildActivity(SessionDetailActivity.class,
                new Intent().putExtra("idSession", 403L)).setup().get();
        idleFor(50);
        backend.setReachable(false);
        writeNote(detail, R.id.ic_notes_detail_session, "Bring the demo robot");
        idleUntil(() -> SecurePreferencesUtil.getBoolean("fav_notes_pending_upload_data", false));
        ConnectivityManager cm = (ConnectivityManager) MwcApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the pending note cannot be
        // flushed and signing out would lose it.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
        idleFor(50);

        // the back key on the warning keeps the user signed in
        AlertDialog warning = askToSignOut(home);
        warning.onBackPressed();
        // A longer idle gives any sign-out work time to run before checking that the user is still
        // signed in.
        idleFor(200);
        assertTrue(UserProfile.isLoggedIn());

        // The second attempt confirms the warning, and the user is then signed out.
        askToSignOut(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !UserProfile.isLoggedIn());
    }

    /** Taps sign out in the side menu and confirms; returns the warning that pending changes would be lost. */
    private static AlertDialog askToSignOut(LandingActivity home) {
        // The side-menu entry first shows a plain confirmation; its positive button leads to the
        // offline warning.
        home.findViewById(R.id.sidemenu_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        // Comparing the message makes the helper fail when the warning does not appear.
        assertEquals(home.getString(R.string.offline_logout_message), Shadows.shadowOf(warning).getMessage().toString());
        return warning;
    }
}

/*
 * Robolectric tests of NotesActivity, run after a first run and a sign-in as Ana in @Before. The
 * open helper builds the screen from the extras the app passes: entity type, id as a string, name
 * and event 25. The idle helper drains the main looper so posted saves, deletes and finishes take
 * effect before the assertions.
 */
package com.garvivan.mwcapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;

import app.core.FirstRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.SessionFavoritesManager;

/**
 * Notes on an entity: the note written on a session is stored for it and shown again when
 * the screen reopens; deleting it after the confirmation clears it. Then the rule the save button
 * rests on: blank text cannot be saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwcApplication.class)
public class NotesActivityTest {

    @Test
    public void aSessionNoteIsSavedShownAgainAndDeleted() {
        // The id is passed as the string "2401", while the stored note is looked up by the long
        // 2401L.
        NotesActivity notes = open("session", "2401");
        ((EditText) notes.findViewById(R.id.notes_text)).setText("Ask about roaming");
        shadowOf(notes).clickMenuItem(R.id.action_save);
        // Saving and finishing are posted, so the looper is drained before checking isFinishing.
        idle();
        assertTrue(notes.isFinishing());
        assertEquals("Ask about roaming", SessionFavoritesManager.getNote(2401L));

        // A fresh screen for the same session must load the stored note back into its text field.
        NotesActivity again = open("session", "2401");
        assertEquals("Ask about roaming", ((EditText) again.findViewById(R.id.notes_text)).getText().toString());
        again.findViewById(R.id.notes_delete).performClick();
        // Deletion only happens after the positive button of the confirmation dialog is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(again.isFinishing());
        assertNull(SessionFavoritesManager.getNote(2401L));
    }

    @Test
    public void blankTextCannotBeSaved() {
        NotesActivity notes = open("speaker", "2601");
        ((EditText) notes.findViewById(R.id.notes_text)).setText("   ");
        assertFalse(notes.menu.findItem(R.id.action_save).isEnabled());
        // Clicking the disabled item anyway must neither save nor close the screen.
        shadowOf(notes).clickMenuItem(R.id.action_save);
        idle();
        assertFalse(notes.isFinishing());
    }

    private static NotesActivity open(String entity, String id) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, NotesActivity.class).putExtra("entity", entity).putExtra("entityId", id)
                .putExtra("entityName", "Opening keynote").putExtra("bonaEventId", 25L);
        ActivityController<NotesActivity> controller = Robolectric.buildActivity(NotesActivity.class, intent).setup();
        // Drains work posted during creation, such as loading an existing note, before the screen
        // is handed back.
        idle();
        return controller.get();
    }

    /** Ana, signed in after the app's first run. */
    @Before
    public void logIn() {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
    }

    /**
     * idle runs only the tasks that are already due; it does not advance the looper's clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

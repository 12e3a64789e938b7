package com.garvivan.mwcapp.synchro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Bundle;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garvivan.mwcapp.receivers.PushMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.FirstRun;
import app.core.MainDatabaseHolder;
import app.core.ServiceLocator;
import standin.backend.Backend;
import standin.backend.Content;

/**
 * The content sync: the app's first run fills the database from the current event's files; a forced-sync push
 * (type 4) then runs EventManager's worker, whose events the push's observer hands to SynchroManager, and its worker
 * brings only what changed.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentSyncTest {
    /**
     * Set by the test from the first run and reset after it, so server-side edits do not reach the
     * next test.
     */
    private Backend backend;

    @After
    public void tearDown() {
        backend.reset();
    }

    /**
     * Returns the first column of the first row as a string, or null when the query matches no
     * row; the cursor is closed either way.
     */
    private static String one(String sql, Object... args) {
        SupportSQLiteDatabase db = MainDatabaseHolder.instance.getDatabase().getOpenHelper().getReadableDatabase();
        try (Cursor c = db.query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void theFirstSyncFillsTheDatabaseAndAForcedSyncPushBringsOnlyWhatChanged() {
        backend = FirstRun.startAndLeave();
        assertEquals("Opening keynote", one("SELECT nameEN FROM session WHERE _id = ?", 2401));
        assertEquals("2601", one("SELECT relatedId FROM session_speaker WHERE ownerId = ?", 2401));
        assertEquals("Aurora Networks", one("SELECT name FROM exhibitor WHERE _id = ?", 2101));
        assertTrue(backend.store().syncReports.contains("device-first-run/ok"));

        // A row of an entity the server did not change since stays as it is here.
        MainDatabaseHolder.instance.getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE exhibitor SET name = 'Kept here' WHERE _id = 2101");
        Content content = backend.store().newerContent.get(25L);
        JsonObject keynote = content.find("session", "2401");
        keynote.addProperty("nameEN", "Opening keynote (moved)");
        content.put("session", keynote);
        assertTrue(content.delete("session", "2402"));

        Bundle push = new Bundle();
        push.putString("typeNotification", "4");
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(push));
        SynchroManager synchro = (SynchroManager) ServiceLocator.inject(SynchroManager.class).getValue();
        // The supplier yields true once session 2402 is gone and SynchroManager reports no sync
        // running, and null otherwise; waiting on both avoids checking the rows in the middle of a
        // sync.
        FirstRun.waitFor(() -> one("SELECT nameEN FROM session WHERE _id = ?", 2402) == null && !synchro.getIsSyncronizing() ? true : null);
        assertEquals("Opening keynote (moved)", one("SELECT nameEN FROM session WHERE _id = ?", 2401));
        // Deleting the session also removed its speaker links.
        assertEquals(null, one("SELECT relatedId FROM session_speaker WHERE ownerId = ?", 2402));
        // The local edit survives, which shows the sync did not rewrite the unchanged exhibitor.
        assertEquals("Kept here", one("SELECT name FROM exhibitor WHERE _id = ?", 2101));
        // EventManager has also finished its update.
        assertFalse(((EventManager) ServiceLocator.inject(EventManager.class).getValue()).isUpdating());
    }
}

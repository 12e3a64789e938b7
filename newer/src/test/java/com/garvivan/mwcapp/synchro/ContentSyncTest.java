package com.garvivan.mwcapp.synchro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.beans.BonaEventsContainer;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.MainDatabaseHolder;
import app.core.ServiceLocator;
import app.core.SyncResult2;
import standin.backend.Backend;
import standin.backend.Content;

/**
 * The content sync (job 8) as a forced-sync push starts it: EventManager's worker reads the downloadable events, the
 * events observer hands them to SynchroManager, whose worker fills the database from the current event's files.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentSyncTest {
    private Backend backend;
    private EventManager events;
    private SynchroManager synchro;

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-sync");
        // As on a device: the application runs in the process named after its package (WorkManager runs work there only).
        app.getApplicationInfo().processName = app.getPackageName();
        backend = Backend.start(8480);
        backend.reset();
        events = (EventManager) ServiceLocator.inject(EventManager.class).getValue();
        synchro = (SynchroManager) ServiceLocator.inject(SynchroManager.class).getValue();
    }

    @After
    public void tearDown() {
        backend.reset();
    }

    /**
     * What PushMessagingService does for push type 4: the events, then a forced sync of them. The main looper's clock
     * moves only as far as real time does: WorkManager stops a worker that runs 90 minutes on that clock.
     */
    private SyncResult2 forcedSync() throws InterruptedException {
        AtomicReference<SyncResult2> result = new AtomicReference<>();
        events.register(container -> synchro.startSync(true, ((BonaEventsContainer) container).getListEvents()), false);
        synchro.register(result::set, false);
        events.startEventWorker();
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNotNull("no sync result", result.get());
        return result.get();
    }

    private static String one(String sql, Object... args) {
        SupportSQLiteDatabase db = MainDatabaseHolder.instance.getDatabase().getOpenHelper().getReadableDatabase();
        try (Cursor c = db.query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void aForcedSyncFillsTheDatabaseAndTheNextBringsOnlyWhatChanged() throws InterruptedException {
        SyncResult2 first = forcedSync();
        assertTrue(first.getSuccess());
        assertEquals(Boolean.TRUE, first.getMapSuccess().get(25L));
        assertEquals("Opening keynote", one("SELECT nameEN FROM session WHERE _id = ?", 2401));
        assertEquals("2601", one("SELECT relatedId FROM session_speaker WHERE ownerId = ?", 2401));
        assertEquals("Aurora Networks", one("SELECT name FROM exhibitor WHERE _id = ?", 2101));
        assertTrue(backend.store().syncReports.contains("device-sync/ok"));

        // A row of an entity the server did not change since stays as it is here.
        MainDatabaseHolder.instance.getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE exhibitor SET name = 'Kept here' WHERE _id = 2101");
        Content content = backend.store().newerContent.get(25L);
        JsonObject keynote = content.find("session", "2401");
        keynote.addProperty("nameEN", "Opening keynote (moved)");
        content.put("session", keynote);
        assertTrue(content.delete("session", "2402"));

        SyncResult2 second = forcedSync();
        assertTrue(second.getSuccess());
        assertEquals("Opening keynote (moved)", one("SELECT nameEN FROM session WHERE _id = ?", 2401));
        assertEquals(null, one("SELECT nameEN FROM session WHERE _id = ?", 2402));
        assertEquals(null, one("SELECT relatedId FROM session_speaker WHERE ownerId = ?", 2402));
        assertEquals("Kept here", one("SELECT name FROM exhibitor WHERE _id = ?", 2101));
        assertFalse(events.isUpdating());
    }
}

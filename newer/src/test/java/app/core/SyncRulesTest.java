package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.beans.BonaEventsContainer;
import com.garvivan.mwcapp.domainentities.entities.BonaEvent;
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent;
import com.garvivan.mwcapp.synchro.EventManager;
import com.garvivan.mwcapp.synchro.SynchroManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/**
 * The rules the content sync rests on: the must-update flag (the events the sync keeps differ from the stored ones),
 * events the server no longer offers leave, a sync within sync.delay asks nothing, and a failed call keeps what the
 * database holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {
    private Backend backend;
    private SyncManager sync;

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-rules");
        // As on a device: the application runs in the process named after its package (WorkManager runs work there only).
        app.getApplicationInfo().processName = app.getPackageName();
        backend = Backend.start(8480);
        backend.reset();
        sync = ServiceLocator.inject(SyncManager.class).getValue();
    }

    @After
    public void tearDown() {
        backend.reset();
    }

    private static List<Long> storedEvents() {
        return MainDatabaseHolder.instance.getDatabase().bonaEventDao().getAll().stream()
                .map(BonaEventRow::getEventIdValue).collect(Collectors.toList());
    }

    private static int sessions() {
        try (Cursor c = MainDatabaseHolder.instance.getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM session WHERE bonaEventId = 25")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void theMustUpdateFlagFollowsTheStoredEventsAndAnEventNoLongerOfferedLeaves() throws Exception {
        MainDatabaseHolder.instance.getDatabase().bonaEventDao().insert(EventMapper.toEventEntity(new BonaEvent(24L, false, true, false)));
        BonaEventsContainer events = sync.fetchBonaEvents();
        assertTrue(events.getMustUpdateEvent());
        assertEquals(25L, CurrentEvent.getEventId());

        SyncRunResult result = sync.runSync(events.getListEvents());
        assertTrue(result.getSuccess());
        // What the sync dialog's confirm does with the result.
        ServiceLocator.inject(SynchroManager.class).getValue().processSyncResult(result);
        assertEquals(List.of(25L), storedEvents());
        assertFalse(sync.fetchBonaEvents().getMustUpdateEvent());

        // Not forced, and synced within sync.delay: the server is not asked again.
        int reports = backend.store().syncReports.size();
        assertTrue(sync.syncIfDue(events.getListEvents()).getSuccess());
        assertEquals(reports, backend.store().syncReports.size());
    }

    @Test
    public void aFailedCallKeepsTheContentAndTheEventsStoredHere() throws InterruptedException {
        List<DownloadableEvent> offered = List.of(new DownloadableEvent(25L, true, true, false));
        assertTrue(sync.runSync(offered).getSuccess());
        MainDatabaseHolder.instance.getDatabase().bonaEventDao().insert(EventMapper.toEventEntity(new BonaEvent(25L, true, true, false)));
        int before = sessions();
        assertTrue(before > 0);

        backend.setReachable(false);
        SyncRunResult failed = sync.runSync(offered);
        assertFalse(failed.getSuccess());
        assertEquals(Boolean.FALSE, failed.getMapSuccess().get(25L));
        assertEquals(before, sessions());

        // The events check falls back to the stored events and asks for no forced sync.
        EventManager events = ServiceLocator.inject(EventManager.class).getValue();
        AtomicReference<BonaEventsContainer> container = new AtomicReference<>();
        events.register(container::set, false);
        events.startEventWorker();
        long end = System.currentTimeMillis() + 20000;
        while (container.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNotNull(container.get());
        assertFalse(container.get().getMustUpdateEvent());
        assertEquals(offered, container.get().getListEvents());
    }
}

/*
 * Runs full syncs against the backend's store and checks the local database and the sync status.
 * Each test changes the store (its params, minimum version, clock or rows) or the user's network
 * setting, then calls sync(). It reads the outcome through count(), a raw count query on the
 * helper's database, and finished(), which reads the sticky EventStickySyncStatus from EventBus.
 * The paging test syncs twice and moves the store's clock on before deleting a row, so the second
 * sync has to apply a deletion made after the first.
 */
package net.norlanex.mwc.sync;

import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.events.EventStickySyncStatus;
import net.norlanex.mwc.services.GenericAccountService;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SyncUtils;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sync adapter fills the local database from the back end, through the providers,
 * and honours the server's switches and the user's Wi-Fi-only setting. Each sync runs as the
 * system's sync manager (absent under Robolectric) runs it: through the binder of the service the
 * manifest declares, which needs a provider of the sync authority.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = OlderApp.standIn();
    }

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void syncFillsTheLocalDatabase() {
        sync();

        assertTrue(finished(true));
        assertEquals(backend.store().olderContent.all("exhibitor").size(), count("exhibitor"));
        assertEquals(backend.store().olderContent.all("pointOfInterest").size(), count("wt_point_of_interest"));
        assertEquals(backend.store().olderContent.all("eventDay").size(), count("event_day"));
        // With the params left as they are, the page size read from the server is 50; the paging
        // test lowers it to 2.
        assertEquals(50, ConnectionParams.getInstance().getSyncPageSize());
        // The default of 0 for a missing key means this only passes if the sync stored a time.
        assertTrue(SecurePreferencesUtil.getLong("last_sync_time", 0) > 0);
    }

    @Test
    public void pagesUntilAnEmptyPageAndAppliesDeletionsOfLaterSyncs() {
        // With a page size of 2 and, as asserted below, more than 2 exhibitors, the sync needs
        // several pages to bring every row.
        param("sync.page.size", "2");
        sync();
        List<JsonObject> exhibitors = backend.store().olderContent.all("exhibitor");
        assertTrue(exhibitors.size() > 2);
        assertEquals(exhibitors.size(), count("exhibitor"));

        // Moves the store's clock on 60_000 before deleting, so the deletion comes after the first
        // sync.
        backend.store().advance(60_000);
        backend.store().olderContent.delete("exhibitor", exhibitors.get(0).get("id").getAsString());
        sync();

        assertTrue(finished(true));
        assertEquals(exhibitors.size() - 1, count("exhibitor"));
        // The server id is the table's _id, so a count of 0 shows that this exact row was removed.
        assertEquals(0, count("exhibitor where _id = " + exhibitors.get(0).get("id").getAsLong()));
    }

    @Test
    public void stopsWhenTheServerDisablesSyncOrTheAppMustBeUpdated() {
        // With sync turned off by the server, the sync ends unsuccessful and writes no exhibitors.
        param("sync.enabled", "false");
        sync();
        assertTrue(finished(false));
        assertEquals(0, count("exhibitor"));

        param("sync.enabled", "true");
        // With sync back on, a minimum version of 9.0.0 stops the sync in the same way.
        backend.store().olderEvent.getAsJsonObject("versions").addProperty("minimum", "9.0.0");
        sync();
        assertTrue(finished(false));
        assertEquals(0, count("exhibitor"));
    }

    @Test
    public void wifiOnlySkipsTheContentOnAMobileNetworkButStillSucceeds() {
        // Wi-Fi only plus a mobile network: the sync counts as a success but writes no content.
        SecurePreferencesUtil.setBoolean("sync_only_on_wifi", true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        sync();
        assertTrue(finished(true));
        assertEquals(0, count("exhibitor"));

        // On Wi-Fi the same setting lets the content through.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        sync();
        assertEquals(backend.store().olderContent.all("exhibitor").size(), count("exhibitor"));
    }

    private void param(String key, String value) {
        // Changes each param with a matching key in place; if no param has the key, nothing
        // changes and none is added.
        for (JsonElement p : backend.store().olderEvent.getAsJsonArray("params")) {
            if (key.equals(p.getAsJsonObject().get("paramKey").getAsString())) {
                p.getAsJsonObject().addProperty("paramValue", value);
            }
        }
    }

    private static void sync() {
        OlderApp.sync();
    }

    private static boolean finished(boolean success) {
        EventStickySyncStatus status = EventBus.getDefault().getStickyEvent(EventStickySyncStatus.class);
        // A status that is still syncing counts as not finished, whatever its success flag says.
        return !status.isSyncing() && status.isSuccess() == success;
    }

    private static int count(String table) {
        // The argument is pasted into the SQL after "from", so callers can append a where clause,
        // as the deletion check does; try-with-resources closes the cursor.
        try (Cursor c = DatabaseHelper.getHelper().getReadableDatabase().rawQuery("select count(*) from " + table, null)) {
            // count(*) returns a single row, so its first column holds the count.
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}

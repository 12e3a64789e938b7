/*
 * Checks what the application's start leaves behind and what follows from calls other code makes
 * on it: the stored data version, the sync table, the single sync account and its schedules, a
 * manual sync request, and MigrationUtils.migrateIfNeeded moving data version 3 to 4. The
 * migration tests seed rows, set the stored version back to 3, migrate, then read the version and
 * row counts again through count.
 */
package net.norlanex.mwc;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.PeriodicSync;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.utils.MigrationUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SyncUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app's start, and the calls other code makes on it. */
@RunWith(RobolectricTestRunner.class)
public class MwcApplicationTest {

    /**
     * The sync adapter's authority; ContentResolver's sync settings and the shadow's sync status
     * are both looked up by the account together with this authority.
     */
    private static final String AUTHORITY = "net.norlanex.mwc.basicsyncadapter";

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    @Test
    public void aFirstStartInstallsTheBundledDatabaseAndTheSyncAccount() {
        // The start must have stored its instance before any test code runs, since the test calls
        // nothing first.
        assertSame(RuntimeEnvironment.getApplication(), MwcApplication.getInstance());
        assertEquals(4, SecurePreferencesUtil.getInt("app_data_version", -1));
        // The first start is expected to leave exactly 20 bona_sync rows with timestamp 0.
        assertEquals(20, count("bona_sync where timestamp = 0"));
        assertFalse(UserProfile.isLoggedIn());

        Account[] accounts = AccountManager.get(MwcApplication.getInstance()).getAccountsByType("net.norlanex.mwc.account");
        assertEquals(1, accounts.length);
        assertEquals("GSMA Official Account", accounts[0].name);
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], AUTHORITY));
        List<PeriodicSync> periodic = ContentResolver.getPeriodicSyncs(accounts[0], AUTHORITY);
        // ContentResolver gives the period in seconds, so 1800 means every 30 minutes; get(0)
        // throws if no periodic sync was added.
        assertEquals(1800, periodic.get(0).period);
    }

    @Test
    public void startSyncroAsksForAnImmediateSyncOfTheAccount() {
        SyncUtils.startSyncro();

        Account account = AccountManager.get(MwcApplication.getInstance()).getAccountsByType(SyncUtils.ACCOUNT_TYPE)[0];
        // Exactly one: syncRequests counts each request made for this account and authority.
        assertEquals(1, ShadowContentResolver.getStatus(account, AUTHORITY).syncRequests);
        assertTrue(ShadowContentResolver.getStatus(account, AUTHORITY).syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
    }

    @Test
    public void anUpgradeReplacesTheContentButKeepsTheVisitorsNotesAndFavourites() {
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues note = new ContentValues();
        note.put("relatedId", 401);
        note.put("note", "Bring questions");
        note.put("favorite", 1);
        db.insert("visitor_session_relation_attributes", null, note);
        ContentValues day = new ContentValues();
        day.put("_id", 701);
        day.put("name", "01-03-2027");
        db.insert("event_day", null, day);
        // Setting the stored version to 3, below the 4 that a start writes, is what makes
        // migrateIfNeeded do its work.
        SecurePreferencesUtil.setInt("app_data_version", 3);

        MigrationUtils.migrateIfNeeded();

        assertEquals(4, SecurePreferencesUtil.getInt("app_data_version", -1));
        // Day 701, inserted above, is gone because the content tables are replaced.
        assertEquals(0, count("event_day"));
        assertEquals(1, count("visitor_session_relation_attributes where relatedId = 401 and note = 'Bring questions'"));
    }

    @Test
    public void anUpgradeThatCannotKeepTheVisitorsRowsSignsTheVisitorOut() {
        OlderApp.standIn();
        // Signing in needs the back end started on the line above, and it makes the later sign-out
        // observable.
        ContentJobsBase.signIn("ana.visitor@example.com", "Visitor#1");
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        db.execSQL("alter table visitor_session_relation_attributes add column rating INTEGER");   // an older version's column
        ContentValues note = new ContentValues();
        note.put("relatedId", 401);
        note.put("note", "Bring questions");
        db.insert("visitor_session_relation_attributes", null, note);
        SecurePreferencesUtil.setInt("app_data_version", 3);

        MigrationUtils.migrateIfNeeded();

        assertEquals(4, SecurePreferencesUtil.getInt("app_data_version", -1));
        assertFalse(UserProfile.isLoggedIn());   // she signs in again rather than staying in without her notes
    }

    /**
     * Appends the argument to "select count(*) from", so it takes a table name with an optional
     * where clause. count(*) always yields one row, so moveToFirst needs no check, and
     * try-with-resources closes the cursor.
     */
    private static int count(String from) {
        try (Cursor c = DatabaseHelper.getHelper().getReadableDatabase().rawQuery("select count(*) from " + from, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}

/*
 * Opens the app database through MainDatabaseHolder under Robolectric and checks two paths. A
 * speaker written through the speaker DAO is read back by id and found by the search API. A note
 * given as a legacy table row is carried into the new database by MigrationUtils and read back
 * through FavoritesManager.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContentValues;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.data.MWCDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's Room database opens as the app starts it, and what a DAO stores can be read and searched. */
@RunWith(RobolectricTestRunner.class)
public class MainDatabaseHolderTest {

    @Test
    public void opensAndKeepsAndFindsASpeaker() {
        Application app = ApplicationProvider.getApplicationContext();
        // A freshly opened database must report no migration to run.
        assertSame(MigrationPlan.UpToDate.INSTANCE, MainDatabaseHolder.instance.initialize(app));
        // Called after initialize, because the database is read from the holder.
        DatabaseInit.initialize();
        MWCDatabase db = MainDatabaseHolder.instance.getDatabase();

        SpeakerEntity ada = new SpeakerEntity(7L, "Lovelace", "Ada", null, "Analytical Engines", null, "Engineer", null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, "Notes on the engine", null, null, null, null,
                null, null, 3L);
        db.speakerDao().insertSpeakerWithRelations(db, ada, Collections.emptyList(), Collections.emptyList(), 3L);

        assertEquals("Ada", db.speakerDao().findSpeaker(7L).getSpeaker().getFirstNames());
        // The lower-case fragment "lovel" must still match the stored "Lovelace"; the raw list
        // needs the cast below.
        List found = db.searchApi().searchSpeakers("lovel", 3L);
        assertEquals(1, found.size());
        assertEquals("Lovelace", ((SpeakerRecord) found.get(0)).getLastName());
    }

    /** An upgrade copies the user's notes read from the older database (all values as text) into the new one. */
    @Test
    public void anUpgradeKeepsTheNotesOfTheOlderDatabase() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        FavoritesManager.clearAll();
        // Every value is put as a string, as the older database gives them, and the migration must
        // convert them.
        ContentValues note = new ContentValues();
        note.put("ownerId", "7");
        note.put("relatedId", "u3");
        note.put("type", "profile");
        note.put("note", "met at the booth");
        note.put("updatedByDevice", "1");
        note.put("favorite", "0");
        note.put("modifiedDate", "1700000000000");
        // The note list is the fourth of the eight legacy tables, and all the others are empty.
        LegacyTables legacy = new LegacyTables(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Arrays.asList(note), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList());

        MigrationUtils.migrateAllTables(MainDatabaseHolder.instance.getDatabase(), legacy);

        // The note is looked up by its relatedId, "u3".
        assertEquals("met at the booth", FavoritesManager.getNote("u3"));
    }
}

package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The note stores NotesActivity writes through: a note on a session, a speaker or an
 * attendee is kept in its relation table and read back; an emptied note is removed, and a row
 * that is neither favourite nor noted any more is marked deleted for the next upload.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesStoresTest {

    @Before
    public void openDatabase() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
    }

    @Test
    public void notesAreKeptPerEntityAndAnEmptyNoteRemovesThem() {
        SessionFavoritesManager.setNote(41L, "ask about spectrum");
        SpeakerStore.setNote(7L, "met at the booth");
        FavoritesManager.setNote("u-9", "follow up");

        assertEquals("ask about spectrum", SessionFavoritesManager.getNote(41L));
        assertEquals("met at the booth", SpeakerStore.getNote(7L));
        assertEquals("follow up", FavoritesManager.getNote("u-9"));
        assertTrue(SessionFavoritesManager.hasNote(41L));
        assertTrue(FavoritesManager.hasNote("u-9"));

        SessionFavoritesManager.setNote(41L, "");
        FavoritesManager.setNote("u-9", "");

        assertNull(SessionFavoritesManager.getNote(41L));
        assertFalse(SessionFavoritesManager.hasNote(41L));
        assertNull(FavoritesManager.getNote("u-9"));
        assertFalse(FavoritesManager.hasNote("u-9"));
        assertTrue(FavoritesManager.loadAll().get(0).getMarkAsDeleted());
    }
}

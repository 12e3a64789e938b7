/*
 * Inserts three exhibitors, two in event 3 and one in event 9. It then uses ExhibitorFavorites'
 * static methods to add and remove favourites and to set and clear a note. After each change it
 * checks the per-event favourite list and the per-exhibitor queries. Setup initializes the
 * database before clearCache and the inserts.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.data.MWCDatabase;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Exhibitor favourites and notes: what the exhibitor screens store, the favourites
 * of one event that My favourites lists, and the notes My Event reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorFavoritesTest {
    private MWCDatabase db;

    @Before
    public void openDatabase() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        db = MainDatabaseHolder.instance.getDatabase();
        ExhibitorFavorites.clearCache();
        db.exhibitorDao().insert(Arrays.asList(exhibitor(1L, "Acme", 3L), exhibitor(2L, "Beta", 3L), exhibitor(4L, "Delta", 9L)));
    }

    /**
     * Only the id, name, a url built from the id and the event id are set. Every other positional
     * argument is null, false or zero.
     */
    private static ExhibitorRow exhibitor(long id, String name, long eventId) {
        return new ExhibitorRow(id, false, null, null, null, null, null, null, null, null, null, null, name, null, null, null,
                null, "https://example.org/" + id, false, false, false, null, null, null, null, null, null, null, null, null, null,
                null, 0, false, 0L, eventId, null, false, null, null);
    }

    /**
     * Casts each element to Exhibitor to collect its id in list order.
     */
    private static List<Long> ids(List exhibitors) {
        List<Long> ids = new ArrayList<>();
        for (Object exhibitor : exhibitors) ids.add(((Exhibitor) exhibitor).getId());
        return ids;
    }

    @Test
    public void favouritesOfTheEventAndNotesFollowTheUsersChanges() {
        ExhibitorFavorites.addFavorite(1L);
        // Exhibitor 4 belongs to event 9, so event 3's favourites still hold only exhibitor 1.
        ExhibitorFavorites.addFavorite(4L);
        ExhibitorFavorites.setNote(2L, "ask for the price list");

        assertEquals(Collections.singletonList(1L), ids(ExhibitorFavorites.getFavoriteEntries(3L)));
        assertTrue(ExhibitorFavorites.isFavorite(1L));
        assertFalse(ExhibitorFavorites.isFavorite(2L));
        assertEquals("ask for the price list", ExhibitorFavorites.getNoteFor(2L));
        assertTrue(ExhibitorFavorites.hasNote(2L));

        ExhibitorFavorites.removeFavorite(1L);
        // Setting an empty note makes hasNote false.
        ExhibitorFavorites.setNote(2L, "");

        assertEquals(Collections.emptyList(), ids(ExhibitorFavorites.getFavoriteEntries(3L)));
        assertFalse(ExhibitorFavorites.isFavorite(1L));
        assertFalse(ExhibitorFavorites.hasNote(2L));
    }
}

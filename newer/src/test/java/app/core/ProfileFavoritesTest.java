package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.domainentities.entities.RelProfileProfileFavorites;
import com.garvivan.mwcapp.serveraccess.restobjects.RelationAttribute;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Attendee favourites and notes as the server hands them over, and the rows its
 * deletions remove.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFavoritesTest {

    @Before
    public void openDatabase() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        FavoritesManager.clearAll();
    }

    private static RelationAttribute attribute(String userId, boolean favorite, String note) {
        RelationAttribute attribute = new RelationAttribute();
        attribute.setOwnerId(7L);
        attribute.setRelatedId(userId);
        attribute.setType("profile");
        attribute.setFavorite(favorite);
        attribute.setNote(note);
        return attribute;
    }

    @Test
    public void serverFavouritesAndNotesAreReadBackAndItsDeletionsRemoveOnlyTheNamedProfiles() {
        FavoritesManager.replaceAll(Arrays.asList(attribute("u1", true, null), attribute("u2", true, null),
                attribute("u3", false, "met at the booth")));

        assertTrue(FavoritesManager.isFavorite("u1"));
        assertFalse(FavoritesManager.isFavorite("u3"));
        assertTrue(FavoritesManager.hasNote("u3"));
        assertEquals("met at the booth", FavoritesManager.getNote("u3"));

        FavoritesManager.deleteByRelatedIds(Collections.singletonList(attribute("u2", true, null)));

        Set<String> stored = new HashSet<>();
        for (RelProfileProfileFavorites row : FavoritesManager.loadAll()) stored.add(row.getRelatedId());
        assertEquals(new HashSet<>(Arrays.asList("u1", "u3")), stored);
    }
}

package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.domainentities.entities.RelProfileSpeakerFavorites;
import com.garvivan.mwcapp.serveraccess.restobjects.RelationAttribute;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Speaker favourites and notes: what the speaker screens store locally for the next
 * upload, and the rows the server's deletions remove.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerFavoritesTest {

    @Before
    public void openDatabase() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        SpeakerStore.clearCache();
    }

    private static RelationAttribute attribute(long speakerId, boolean favorite, String note) {
        RelationAttribute attribute = new RelationAttribute();
        attribute.setOwnerId(7L);
        attribute.setRelatedId(String.valueOf(speakerId));
        attribute.setType("speaker");
        attribute.setFavorite(favorite);
        attribute.setNote(note);
        return attribute;
    }

    private static Set<Long> storedIds() {
        Set<Long> ids = new HashSet<>();
        for (RelProfileSpeakerFavorites row : SpeakerStore.loadAll()) ids.add(row.getRelatedId());
        return ids;
    }

    @Test
    public void unstarredSpeakerKeepsItsNoteAndItsRow() {
        SpeakerStore.markFavorite(2L);
        SpeakerStore.setNote(2L, "ask about Enigma");
        assertTrue(SpeakerStore.isFavorite(2L));

        SpeakerStore.removeFavorite(2L);

        assertFalse(SpeakerStore.isFavorite(2L));
        assertTrue(SpeakerStore.hasNote(2L));
        assertEquals("ask about Enigma", SpeakerStore.getNote(2L));
        List<RelProfileSpeakerFavorites> rows = SpeakerStore.loadAll();
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).getMarkAsDeleted());
    }

    @Test
    public void serverDeletionsRemoveOnlyTheNamedSpeakers() {
        SpeakerStore.replaceAll(Arrays.asList(attribute(1, true, null), attribute(2, true, null), attribute(3, false, "note")));

        SpeakerStore.deleteByIds(Collections.singletonList(attribute(2, true, null)));

        assertEquals(new HashSet<>(Arrays.asList(1L, 3L)), storedIds());
    }
}

package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.data.MWCDatabase;
import com.garvivan.mwcapp.domainentities.entities.Speaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.SpeakerMapper;

/**
 * What the speaker screens read from the synced database: the list narrowed by the
 * favourites, notes and interest filters, and a speaker with its interests, the sessions of its
 * event where it speaks, and the speakers sharing an interest with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerDataTest {
    private MWCDatabase db;

    @Before
    public void openDatabase() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        db = MainDatabaseHolder.instance.getDatabase();
        for (Object[] s : new Object[][]{{1L, "Ada", "Lovelace", 3L}, {2L, "Alan", "Turing", 3L}, {3L, "Grace", "Hopper", 3L},
                {4L, "Edsger", "Dijkstra", 9L}}) {
            exec("INSERT INTO speaker (_id, firstNames, lastNames, bonaEventId) VALUES (?, ?, ?, ?)", s);
        }
        exec("INSERT INTO interest (_id, label, isParent, bonaEventId) VALUES (?, ?, ?, ?)", 11L, "AI", 0L, 3L);
        exec("INSERT INTO interest (_id, label, isParent, bonaEventId) VALUES (?, ?, ?, ?)", 12L, "5G", 0L, 3L);
        for (long[] link : new long[][]{{1, 11}, {2, 11}, {3, 12}, {4, 11}}) {
            exec("INSERT INTO speaker_interest (seqNo, ownerId, relatedId) VALUES (?, ?, ?)", 0L, link[0], link[1]);
        }
        exec("INSERT INTO relation_attributes_speaker (ownerId, relatedId, type, note, favorite, modifiedDate) VALUES (?, ?, ?, ?, ?, ?)",
                7L, 2L, "speaker", "", 1L, 0L);
        exec("INSERT INTO relation_attributes_speaker (ownerId, relatedId, type, note, favorite, modifiedDate) VALUES (?, ?, ?, ?, ?, ?)",
                7L, 3L, "speaker", "ask about COBOL", 0L, 0L);
    }

    private void exec(String sql, Object... args) {
        TestDatabase.exec(db, sql, args);
    }

    private static List<Long> ids(List speakers) {
        List<Long> ids = new ArrayList<>();
        for (Speaker speaker : SpeakerMapper.toSpeakers(speakers, false)) ids.add(speaker.getId());
        return ids;
    }

    @Test
    public void listFiltersKeepFavouritesNotesAndInterestsOfTheEvent() {
        SpeakerDao dao = db.speakerDao();
        // Sorted by last name; Dijkstra speaks at another event.
        assertEquals(Arrays.asList(3L, 1L, 2L), ids(dao.searchSpeakers(3L, 0, 0, Collections.emptySet(), false)));
        assertEquals(Collections.singletonList(2L), ids(dao.searchSpeakers(3L, 1, 0, Collections.emptySet(), false)));
        assertEquals(Collections.singletonList(3L), ids(dao.searchSpeakers(3L, 0, 1, Collections.emptySet(), false)));
        assertEquals(Arrays.asList(1L, 2L), ids(dao.searchSpeakers(3L, 0, 0, new HashSet<>(Collections.singletonList(11L)), true)));
        assertTrue(dao.searchSpeakers(3L, 1, 1, Collections.emptySet(), false).isEmpty());
    }

    @Test
    public void detailSpeakerComesWithItsInterestsSessionsAndSimilarSpeakers() {
        exec("INSERT INTO session (_id, nameEN, runningTimeFrom, bonaEventId) VALUES (?, ?, ?, ?)", 50L, "Keynote", 2000L, 3L);
        exec("INSERT INTO session (_id, nameEN, runningTimeFrom, bonaEventId) VALUES (?, ?, ?, ?)", 51L, "Panel", 1000L, 3L);
        exec("INSERT INTO session (_id, nameEN, runningTimeFrom, bonaEventId) VALUES (?, ?, ?, ?)", 52L, "Elsewhere", 500L, 9L);
        for (long session : new long[]{50, 51, 52}) {
            exec("INSERT INTO session_speaker (seqNo, ownerId, relatedId, role) VALUES (?, ?, ?, ?)", 0L, session, 1L, "speaker");
        }

        Speaker ada = SpeakerMapper.toSpeaker(db.speakerDao().findSpeaker(1L), true, true);
        assertEquals("Ada", ada.getFirstNames());
        assertEquals(1, ada.getRelSpeakerInterests().size());
        assertEquals("AI", ada.getInterests().get(0).getLabel());
        assertEquals(2, ada.getSessions().size());
        assertEquals("Panel", ada.getSessions().get(0).getNameEN());

        // Turing shares interest 11 in event 3; Hopper has another interest and Dijkstra another event.
        List<Speaker> similar = SpeakerListMapper.toSpeakers(db.speakerDao().findSpeakers(1L, 3L, 10L), false, 3L);
        assertEquals(1, similar.size());
        assertEquals(2L, similar.get(0).getId());
    }
}

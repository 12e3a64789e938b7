/*
 * Seeds the Room interest tables with raw SQL before each test, then checks the queries of
 * InterestDao and the random-interest query of agendaQueries against those rows. The seed holds
 * two parent interests, three child interests and four parent links. Interest 11 sits under both
 * AOI and AOR, and interest 12 sits only under JFU, so each expected result follows from which
 * links a query reads. The third test adds forty more children under AOI before it samples.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.data.MWCDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The interest queries the profile and interest screens rest on: the interests of the areas of
 * interest (aoi) leave out those also under a demographic parent (aor, jfu, pass type, cma), a
 * selection counts per parent link, and the filter match needs the parent link.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestQueriesTest {
    /**
     * Ids of the parent interests the queries take as arguments; only AOI and AOR get interest
     * rows, JFU appears only as the parent in a link, and PASS and CMA have neither rows nor
     * links.
     */
    private static final long AOI = 1, AOR = 2, JFU = 3, PASS = 4, CMA = 5;
    private InterestDao dao;

    @Before
    public void storeInterests() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        MWCDatabase db = MainDatabaseHolder.instance.getDatabase();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Each row is id, label and the isParent flag; INSERT OR REPLACE keeps a repeated setup
        // from failing on an _id that is already stored.
        for (Object[] row : new Object[][]{{AOI, "Areas", 1}, {AOR, "Responsibility", 1}, {10L, "5G", 0}, {11L, "AI", 0}, {12L, "Sales", 0}}) {
            sql.execSQL("INSERT OR REPLACE INTO interest (_id, label, isParent, isFreeText) VALUES (?, ?, ?, 0)", row);
        }
        // Each link is seqNo, child (ownerId) and parent (relatedId): 10 under AOI, 11 under AOI
        // and AOR, 12 under JFU.
        for (Object[] link : new Object[][]{{0, 10L, AOI}, {0, 11L, AOI}, {1, 11L, AOR}, {0, 12L, JFU}}) {
            sql.execSQL("INSERT OR REPLACE INTO interest_parent (seqNo, ownerId, relatedId) VALUES (?, ?, ?)", link);
        }
        dao = db.interestDao();
    }

    @Test
    public void areasOfInterestLeaveOutDemographicsAndCarryTheirParents() {
        // Of the three children only 10 counts: 11 is dropped for its AOR link, and 12 has no AOI
        // link.
        List<InterestWithRelations> interests = dao.findInterests(AOI, AOR, JFU, PASS, CMA, CurrentEvent.now());
        assertEquals(1, interests.size());
        assertEquals("5G", interests.get(0).getInterest().getLabel());
        assertEquals("Areas", interests.get(0).getInterestParentList().get(0).getInterest().getLabel());

        // The selection 10, 11, 12 is narrowed by the same rule, so 11 and 12 fall away and only
        // 5G is left.
        assertEquals(Collections.singletonList("5G"), labels(dao.findProfileInterests(AOI, AOR, JFU, PASS, CMA, Arrays.asList(10L, 11L, 12L), CurrentEvent.now())));
        // findByParent takes no demographic parents, so 11 stays in despite its AOR link.
        assertEquals(Arrays.asList("5G", "AI"), labels(dao.findByParent(AOI, CurrentEvent.now())));
    }

    @Test
    public void parentIdsCountEachLinkAndTheFilterNeedsTheLink() {
        // Sorted so the assertion does not rest on the query's row order; AOI appears twice
        // because 10 and 11 each have their own link to it.
        List<Long> parents = new ArrayList<>(dao.findParentIds(Arrays.asList(10L, 11L)));
        Collections.sort(parents);
        assertEquals(Arrays.asList(AOI, AOI, AOR), parents);

        // The filter needs a link between the child and the given parent: 11 has one to AOR, 10
        // has none, and a null parent matches 10 with no link check.
        assertEquals(1, dao.queryByFilter(11L, AOR, CurrentEvent.now()).size());
        assertTrue(dao.queryByFilter(10L, AOR, CurrentEvent.now()).isEmpty());
        assertEquals(1, dao.queryByFilter(10L, null, CurrentEvent.now()).size());
        assertNull(dao.findById(99L));
    }

    @Test
    public void randomRecommendedInterestsEachCarryTheirParents() {
        SupportSQLiteDatabase sql = MainDatabaseHolder.instance.getDatabase().getOpenHelper().getWritableDatabase();
        // Forty children, 100 to 139, each linked only to AOI, so a sample of four can always be
        // filled.
        for (long id = 100; id < 140; id++) {
            sql.execSQL("INSERT OR REPLACE INTO interest (_id, label, isParent, isFreeText, bonaEventId) VALUES (?, ?, 0, 0, 0)", new Object[]{id, "Topic " + id});
            sql.execSQL("INSERT OR REPLACE INTO interest_parent (seqNo, ownerId, relatedId) VALUES (0, ?, ?)", new Object[]{id, AOI});
        }
        // As the recommendations ask them: a random sample of at most four under the areas of interest.
        List<InterestWithRelations> interests = MainDatabaseHolder.instance.getDatabase().agendaQueries()
                .getRandomInterests(4, AOR, JFU, PASS, CMA, AOI, CurrentEvent.getEventId());
        assertEquals(4, interests.size());
        for (InterestWithRelations interest : interests) {
            assertTrue(interest.getInterest().getLabel().startsWith("Topic "));
            assertEquals("Areas", interest.getInterestParentList().get(0).getInterest().getLabel());
        }
    }

    private static List<String> labels(List<InterestWithRelations> interests) {
        List<String> labels = new ArrayList<>();
        for (InterestWithRelations interest : interests) {
            labels.add(interest.getInterest().getLabel());
        }
        return labels;
    }
}

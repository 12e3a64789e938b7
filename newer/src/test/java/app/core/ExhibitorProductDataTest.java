/*
 * Seeds exhibitor, product, interest, relation and FTS rows through the DAO and raw SQL. It reads
 * them back through ExhibitorConverter, ProductEntityMapper and the exhibitor DAO's queries. The
 * tests cover an exhibitor with its linked products and the ids that share an interest, a product
 * with its ordered images, and the exhibitors list query under each filter argument. Setup only
 * initializes the database, so each test inserts its own rows.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.data.MWCDatabase;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Product;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the exhibitor and product detail screens read from the synced database: an
 * exhibitor by id with its featured products, the exhibitors similar to it, and a product with its
 * gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorProductDataTest {
    private MWCDatabase db;

    @Before
    public void openDatabase() {
        Application app = ApplicationProvider.getApplicationContext();
        MainDatabaseHolder.instance.initialize(app);
        DatabaseInit.initialize();
        db = MainDatabaseHolder.instance.getDatabase();
    }

    private void exec(String sql, Object... args) {
        TestDatabase.exec(db, sql, args);
    }

    /**
     * Only the id, name, a url built from the id and the event id are set. The rest are null,
     * false or zero.
     */
    private static ExhibitorRow exhibitor(long id, String name, long eventId) {
        return new ExhibitorRow(id, false, null, null, null, null, null, null, null, null, null, null, name, null, null, null,
                null, "https://example.org/" + id, false, false, false, null, null, null, null, null, null, null, null, null, null,
                null, 0, false, 0L, eventId, null, false, null, null);
    }

    @Test
    public void exhibitorComesWithItsFeaturedProductsAndSimilarOnesShareAnInterestInTheSameEvent() {
        // Delta is in event 9, while the other three are in event 3.
        db.exhibitorDao().insert(Arrays.asList(exhibitor(1L, "Acme", 3L), exhibitor(2L, "Beta", 3L),
                exhibitor(3L, "Gamma", 3L), exhibitor(4L, "Delta", 9L)));
        exec("INSERT INTO product (_id, name, bonaEventId) VALUES (?, ?, ?)", 50L, "Widget", 3L);
        // Links exhibitor 1 to product 50, which becomes its single related product.
        exec("INSERT INTO exhibitor_cba_product (seqNo, ownerId, relatedId) VALUES (?, ?, ?)", 0L, 1L, 50L);
        // Exhibitors 1, 2 and 4 share interest 11, and exhibitor 3 has interest 12.
        for (long[] link : new long[][]{{1, 11}, {2, 11}, {3, 12}, {4, 11}}) {
            exec("INSERT INTO exhibitor_interest (seqNo, ownerId, relatedId) VALUES (?, ?, ?)", 0L, link[0], link[1]);
        }

        // With true, the converted exhibitor carries its related product rows, as the next asserts
        // read them.
        Exhibitor acme = ExhibitorConverter.toExhibitor(db.exhibitorDao().getById(1L), true);
        assertEquals("Acme", acme.getName());
        assertEquals(1, acme.getRelExhibitorProductCbas().size());
        assertEquals("Widget", acme.getRelExhibitorProductCbas().get(0).getProduct().getName());
        // An id with no row converts to null.
        assertNull(ExhibitorConverter.toExhibitor(db.exhibitorDao().getById(99L), true));

        // Beta shares interest 11 in event 3; Gamma has another interest and Delta another event.
        assertEquals(Collections.singletonList(2L), db.exhibitorDao().getIdsByInterests(Collections.singletonList(11L), 1L));
    }

    @Test
    public void productComesWithItsGalleryInOrder() {
        exec("INSERT INTO product (_id, name, mainImageUrl, shareUrl, bonaEventId) VALUES (?, ?, ?, ?, ?)",
                60L, "Router", "main.png", "https://example.org/p/60", 3L);
        // The images are inserted with seqNo 2 before seqNo 1, so the result's order shows sorting
        // by seqNo rather than by insertion.
        exec("INSERT INTO product_image (seqNo, ownerId, relatedId) VALUES (?, ?, ?)", 2L, 60L, "second.png");
        exec("INSERT INTO product_image (seqNo, ownerId, relatedId) VALUES (?, ?, ?)", 1L, 60L, "first.png");

        Product router = ProductEntityMapper.toProduct(db.productDao().getById(60L));
        assertEquals("Router", router.getName());
        assertEquals("main.png", router.getMainImageUrl());
        assertEquals(2, router.getRelProductImages().size());
        assertEquals("first.png", router.getRelProductImages().get(0).getImageUrl());
        assertEquals("second.png", router.getRelProductImages().get(1).getImageUrl());
        // Product 61 does not exist, so the mapper returns null.
        assertNull(ProductEntityMapper.toProduct(db.productDao().getById(61L)));
    }

    /**
     * Runs queryExhibitors for event 3 with two empty sets and a final -1. The asserts show that
     * an origin of -1 applies no origin filter.
     */
    private java.util.List<Long> ids(java.util.Set<?> labels, java.util.Set<?> stages, boolean notes, boolean startups, boolean favourites,
            String text, int origin) {
        java.util.List<Long> result = new java.util.ArrayList<>();
        for (Object row : db.exhibitorDao().queryExhibitors(labels, Collections.emptySet(), Collections.emptySet(), stages, notes,
                startups, favourites, text, 3L, origin, -1)) {
            // Rows are converted with false only to read their ids.
            result.add(ExhibitorConverter.toExhibitor((app.core.Exhibitor) row, false).getId());
        }
        return result;
    }

    @Test
    public void exhibitorsTabListsTheEventsExhibitorsByNameNarrowedByEachFilterSet() {
        db.exhibitorDao().insert(Arrays.asList(exhibitor(1L, "Gamma", 3L), exhibitor(2L, "Alpha", 3L),
                exhibitor(3L, "Beta", 3L), exhibitor(4L, "Delta", 9L)));
        // Alpha (id 2) becomes a startup with stage Seed and origin 2.
        exec("UPDATE exhibitor SET startUp = 1, stage = ?, originType = 2 WHERE _id = ?", "Seed", 2L);
        exec("INSERT INTO interest (_id, label, isParent) VALUES (?, ?, 0)", 11L, "IoT");
        // Only Beta (id 3) has the IoT interest.
        exec("INSERT INTO exhibitor_interest (seqNo, ownerId, relatedId) VALUES (?, ?, ?)", 0L, 3L, 11L);
        // Gamma (id 1) has a note but is not a favourite.
        exec("INSERT INTO relation_attributes_exhibitor (ownerId, relatedId, type, note, favorite, modifiedDate) VALUES (7, ?, 'x', ?, 0, 0)", 1L, "call back");
        exec("INSERT INTO relation_attributes_exhibitor (ownerId, relatedId, type, favorite, modifiedDate, markAsDeleted) VALUES (7, ?, 'x', 1, 0, 0)", 3L);
        // Alpha is also a favourite, but its row is marked as deleted.
        exec("INSERT INTO relation_attributes_exhibitor (ownerId, relatedId, type, favorite, modifiedDate, markAsDeleted) VALUES (7, ?, 'x', 1, 0, 1)", 2L);
        // Gamma's searchable text "gamma networks" is in event 3.
        exec("INSERT INTO FTS (entity, entityId, bonaEventId, attribute, value, weight) VALUES ('exhibitor', ?, 3, 'name', ?, 1)", 1L, "gamma networks");
        java.util.Set<Object> none = Collections.emptySet();

        // The exhibitors come sorted by name: Alpha 2, Beta 3, Gamma 1. Delta is left out because
        // it is in event 9.
        assertEquals(Arrays.asList(2L, 3L, 1L), ids(none, none, false, false, false, "", -1));
        // Origin 2 matches only Alpha.
        assertEquals(Collections.singletonList(2L), ids(none, none, false, false, false, "", 2));
        assertEquals(Collections.singletonList(3L), ids(Collections.singleton("IoT"), none, false, false, false, "", -1));
        // Stage Seed with startups on matches only Alpha.
        assertEquals(Collections.singletonList(2L), ids(none, Collections.singleton("Seed"), false, true, false, "", -1));
        // The notes switch keeps only Gamma.
        assertEquals(Collections.singletonList(1L), ids(none, none, true, false, false, "", -1));
        // A favourite marked as deleted no longer counts.
        assertEquals(Collections.singletonList(3L), ids(none, none, false, false, true, "", -1));
        // "networks" is not in any name but matches Gamma's FTS value, so search goes through the
        // FTS table.
        assertEquals(Collections.singletonList(1L), ids(none, none, false, false, false, "networks", -1));
        assertEquals(Collections.emptyList(), ids(none, none, false, false, false, "nothing", -1));
    }
}
